/*
 * Walks an object graph by reflection and fills null public fields with empty defaults: zero for
 * boxed numbers and Byte, false for Boolean, an empty string, a zero-length array, or a shared
 * empty List, Set or Map when the field's type accepts one. Only public, non-static, non-final
 * fields of non-primitive type are touched, inherited public ones included, since getFields is
 * used. Elements of non-null List and array fields, and non-null fields of other class types, are
 * visited recursively; SkipDefaults fields keep their null.
 */
package com.cyvovel.ark.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReflectUtils {

	public static <T> T fillDefaults(T value) throws IllegalAccessException {
		// A null root is returned as is, because the recursive helper assumes a non-null value.
		if (value == null) {
			return null;
		}
		return fillDefaultsRecursive(value);
	}

	private static <T> T fillDefaultsRecursive(T value)
			throws IllegalAccessException {

		// A bare Object has no instance fields to fill.
		if (value.getClass().equals(Object.class)) {
			return value;
		}

		for (Field f : value.getClass().getFields()) {
			Class<?> type = f.getType();
			if (type == null || type.isPrimitive()) {
				continue;
			}

			int modifiers = f.getModifiers();
			// Field.set on a final field would throw IllegalAccessException, since setAccessible
			// is never called; static fields belong to the class rather than the instance.
			if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
					|| !Modifier.isPublic(modifiers)) {
				continue;
			}

			Object fv = f.get(value);

			// Non-null lists and arrays are kept, and only their non-null elements are filled. A
			// non-null Set or Map reaches the else branch, where isComplexType rejects it, so its
			// contents are not visited.
			if (fv != null && fv instanceof List) {
				for (Object o : (List<?>) fv) {
					if (o != null) {
						fillDefaultsRecursive(o);
					}
				}
			}

			else if (fv != null && type.isArray()) {
				// Array.get boxes primitive elements, for example int to Integer, and recursing
				// into those finds only static fields, which are skipped.
				int len = Array.getLength(fv);
				for (int i = 0; i < len; i++) {
					Object o = Array.get(fv, i);
					if (o != null) {
						fillDefaultsRecursive(o);
					}
				}
			}

			else {

				// This is the null case, since fv already holds the same value.
				if (f.get(value) == null) {
					SkipDefaults sd = f.getAnnotation(SkipDefaults.class);
					if (sd != null) {
						continue;
					}

					// 数组类型
					if (type.isArray()) {
						Class<?> componentType = type.getComponentType();
						if (componentType != null) {
							f.set(value, Array.newInstance(componentType, 0));
						}
						continue;
					}

					// Collection类型
					if (Collection.class.isAssignableFrom(type)) {
						// The field receives a shared immutable empty list or set when one fits its
						// type, so a later add() on it throws; other collection types keep their null.
						if (type.isInstance(Collections.emptyList())) {
							f.set(value, Collections.emptyList());
						} else if (type.isInstance(Collections.emptySet())) {
							f.set(value, Collections.emptySet());
						}
						continue;
					}

					if (type.equals(Byte.class)) {
						f.set(value, (byte) 0);
						continue;
					}

					if (Map.class.isAssignableFrom(type)) {
						// The map is also the shared immutable empty instance, when it fits the type.
						if (type.isInstance(Collections.emptyMap())) {
							f.set(value, Collections.emptyMap());
						}
						continue;
					}

					// Types are matched exactly, so a field declared as Number or Object stays
					// null.
					if (type.equals(Integer.class)) {
						f.set(value, 0);
						continue;
					}
					if (type.equals(Long.class)) {
						f.set(value, (long) 0);
						continue;
					}
					if (type.equals(Boolean.class)) {
						f.set(value, false);
						continue;
					}
					if (type.equals(Double.class)) {
						f.set(value, 0d);
						continue;
					}
					if (type.equals(Float.class)) {
						f.set(value, 0f);
						continue;
					}
					if (type.equals(String.class)) {
						f.set(value, "");
						continue;
					}

				}

				// 递归调用
				if (fv != null && isComplexType(type)) {
					fillDefaultsRecursive(fv);
				}
			}
		}

		return value;
	}

	/**
	 * Lists the same types that the defaulting code handles; the two must stay in step, or a type
	 * would be recursed into or left without a default.
	 */
	private static boolean isComplexType(Class<?> c) {
		return c != null && !c.isArray() && !Collection.class.isAssignableFrom(c)
				&& !c.equals(Byte.class)
				&& !Map.class.isAssignableFrom(c)
				&& !c.equals(Integer.class) && !c.equals(Long.class)
				&& !c.equals(Boolean.class) && !c.equals(Double.class)
				&& !c.equals(Float.class) && !c.equals(String.class);
	}

	/**
	 * RUNTIME retention is what lets getAnnotation see the marker while filling.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface SkipDefaults {

	}
}
