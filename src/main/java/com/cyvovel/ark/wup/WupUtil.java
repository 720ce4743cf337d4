/*
 * Builds request packets with the UniPacket API and reads typed values back from response packets.
 * createPacketWithParam adds one struct to a parameter map and passes it to createPacket, which
 * calls useVersion3 on a new packet and copies every map entry into it. getObject decodes a value
 * and then walks its public, non-static, non-final object fields by reflection. Null strings,
 * boxed numbers, booleans, arrays, collections and maps are replaced with empty or zero values.
 * The walk also recurses into list elements, array elements and nested objects.
 */
package com.cyvovel.ark.wup;

import com.cyvovel.jce.wup.UniPacket;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.wolf.service.jce.JceStruct;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WupUtil {
	
	public static UniPacket createPacketWithParam(String servantName, String funcName,
			String paramName, JceStruct jceStruct, Map<String, Object> param) {

		// A null map is replaced, but a given map is changed in place: the struct is stored in the
		// caller's map under paramName, overwriting any entry already there.
		if (param == null) {
			param = new HashMap<String, Object>();
		}

		param.put(paramName, jceStruct);

		return createPacket(servantName, funcName, param);
	}

	public static UniPacket createPacket(String servantName, String funcName, Map<String, Object> param) {
		UniPacket uniPacket = new UniPacket();
		uniPacket.useVersion3();
		uniPacket.setServantName(servantName);
		uniPacket.setFuncName(funcName);

		if (param != null) {
			Iterator<String> iterator = param.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				Object value = param.get(key);
				uniPacket.put(key, value);
			}
		}

		return uniPacket;
	}

	public static <T> T getObject(UniPacket packet, String param, T defaultValue) {
		T result = null;
		
		try {
			// Any decoding or reflection failure is logged and gives null, not defaultValue.
			result = fillDefaults(packet.getByClass(param, defaultValue));
		} catch (Exception e) {
			Logger.errorException("WupUtil", e);
		}

		return result;
	}
	
    public static int getInt(UniPacket packet, String param) {
        return packet.get(param, 0, 0);
    }
	
	private static <T> T fillDefaults(T jceStruct) throws IllegalAccessException, InstantiationException {
		if (jceStruct == null) {
			return null;
		}
		
		return fillEmptyFields(jceStruct);
	}
	
	private static <T> T fillEmptyFields(T jceStruct) throws IllegalAccessException, InstantiationException {
		// A plain Object has no public fields to fill, so it is returned unchanged.
		if (jceStruct.getClass().equals(Object.class)) {
			return jceStruct;
		}
		
		// getFields lists only public fields, inherited ones included. Primitive fields are
		// skipped because they cannot be null.
		for (Field field : jceStruct.getClass().getFields()) {

			Class<?> fieldType = field.getType();

			if (fieldType != null && !fieldType.isPrimitive()) {

				int modifiers = field.getModifiers();

				if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || !Modifier.isPublic(modifiers)) {
					continue;
				}

				Object fieldValue = field.get(jceStruct);
				
				
				if (fieldValue != null && fieldValue instanceof List) { // 如果是list, 那么设置默认值对于list里面的每一个元素
					
					// Each list element is filled in place, and the list itself is never replaced.
					List<?> listField = (List<?>) fieldValue;
					
					for (Object elementInList : listField) {
						fillEmptyFields(elementInList);
					}
					
				} else if (fieldValue != null && fieldType.isArray()) { // 非List的 ---> java的内置的Array
					// Object arrays are walked element by element, and null elements are skipped.
					// An element of a primitive array comes back boxed, so nothing in it is
					// changed.
					int ArraySize = Array.getLength(fieldValue);

					for(int i=0;i<ArraySize;++ i) {
						Object element = Array.get(fieldValue, i);

						if (element != null) {
							fillEmptyFields(element);
						}
					}
				} else {
					// Only null fields get defaults. fieldValue still holds the value read before
					// the default was set, so a default set here is not recursed into.
					if (field.get(jceStruct) == null) {

						if (fieldType.isArray()) { 
							Class<?> componentType = fieldType.getComponentType();
							if (componentType != null) {
								field.set(jceStruct, Array.newInstance(componentType, 0));
							}
						} else if (Collection.class.isAssignableFrom(fieldType)) {
							// Collection and Map defaults need a concrete field type with a public
							// no-argument constructor. A field declared as an interface such as
							// List makes newInstance throw InstantiationException, which ends the
							// whole fill, and getObject then returns null.
							field.set(jceStruct, fieldType.newInstance());
						} else if (fieldType.equals(Byte.class)) {
							field.set(jceStruct, (byte) 0);
						} else if (Map.class.isAssignableFrom(fieldType)) {
							field.set(jceStruct, fieldType.newInstance());
						} else if (fieldType.equals(Integer.class)) {
							field.set(jceStruct, 0);
						} else if (fieldType.equals(Long.class)) {
							field.set(jceStruct, 0L);
						} else if (fieldType.equals(Boolean.class)) {
							field.set(jceStruct, false);
						} else if (fieldType.equals(Double.class)) {
							field.set(jceStruct, 0.0);
						} else if (fieldType.equals(Float.class)) {
							field.set(jceStruct, 0.0f);
						} else if (fieldType.equals(String.class)) {
							field.set(jceStruct, "");
						}
					}
					
					// 对于复杂的类型进行复杂类型的工具方法化 --> 带有公共属性的对象
					if (fieldValue != null && isComplexType(fieldType)) {
						// Nested objects with their own public fields are filled recursively. A
						// field declared as Object counts as complex, so the object it holds is
						// walked too.
						fillEmptyFields(fieldValue);
					}
				}

			}

		}
		
		return jceStruct;
	}
	
	private static boolean isComplexType(Class<?> type) {
		// Complex means any non-array type that fillEmptyFields has no default for, such as a
		// nested struct.
		return type != null && !type.isArray() && !Collection.class.isAssignableFrom(type) 
				&& !type.equals(Byte.class) && !Map.class.isAssignableFrom(type) 
				&& !type.equals(Integer.class) && !type.equals(Long.class) && !type.equals(Boolean.class) 
				&& !type.equals(Double.class) && !type.equals(Float.class) && !type.equals(String.class);
	}
	
}
