/*
 * Singleton registry that turns a TIMMessage into a wrapper chosen by the type of its first
 * element. Text and face elements look up a class registered per element type. Custom elements
 * look up a class registered per integer type, read from JSON in the element's data. Wrapper
 * classes must be registered beforehand and are created by reflection, so each needs an accessible
 * no-argument constructor.
 */
package com.cyvovel.wolf.service.im;

import android.util.SparseArray;

import com.cyvovel.wolf.service.im.contract.IMessageFactory;
import com.cyvovel.wolf.service.im.contract.IMessageWrapper;
import com.nostra13.universalimageloader.utils.L;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息工厂，用来把 {@link TIMMessage} 包装成 MessageWrapper 对象，
 * 文本和表情消息按元素类型注册，自定义消息可以使用 {@link #registerWrapper(int, Class)} 实现扩展
 */
public class MessageFactory implements IMessageFactory {

  private static MessageFactory INSTANCE = new MessageFactory();

  private Map<TIMElemType, Class<? extends IMessageWrapper>> typeClassMap = new HashMap<>();
  private SparseArray<Class<? extends IMessageWrapper>> customClassMap = new SparseArray<>();

  private MessageFactory() {

  }

  public static MessageFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public void registerElementWrapper(TIMElemType elementType, Class<? extends IMessageWrapper> wrapper) {
    typeClassMap.put(elementType, wrapper);
  }

  @Override
  public void registerWrapper(int customType, Class<? extends IMessageWrapper> wrapper) {
    customClassMap.put(customType, wrapper);
  }

  @Override
  public IMessageWrapper createWrapper(TIMMessage message) {
    // Returns null when the element type has no case, no class is registered, the custom type
    // cannot be parsed, or reflection fails.
    Class<? extends IMessageWrapper> clazz = null;
    try {
      TIMElemType type = message.getElement(0).getType();
      switch (type) {
        case Text:
        case Face:
          clazz = typeClassMap.get(message.getElement(0).getType());
          break;
        case Custom:
          int customType = parseCustomType(message);
          // -1 is parseCustomType's failure value, so an unparsable payload yields no wrapper
          // instead of a lookup under -1.
          if (customType != -1) clazz = customClassMap.get(customType);
          break;
        default:
          break;
      }
      if (clazz != null) {
        IMessageWrapper wrapper = clazz.newInstance();
        wrapper.setMessage(message);
        // Custom wrappers are marked read right after creation; text and face wrappers are not.
        if (type == TIMElemType.Custom) wrapper.markRead();
        return wrapper;
      }
    } catch (InstantiationException e) {
      L.e("MessageFactory", e);
    } catch (IllegalAccessException e) {
      L.e("MessageFactory", e);
    }
    return null;
  }

  /**
   * Unlike createWrapper, this returns a wrapper with no message set on it.
   */
  public IMessageWrapper createWrapperByElemType(TIMElemType elemType) {
    Class<? extends IMessageWrapper> wrapperClass = typeClassMap.get(elemType);
    if (wrapperClass == null) return null;

    try {
      IMessageWrapper wrapper = wrapperClass.newInstance();
      return wrapper;
    } catch (InstantiationException e) {
      L.e("MessageFactory", e);
    } catch (IllegalAccessException e) {
      L.e("MessageFactory", e);
    }
    return null;
  }

  private int parseCustomType(TIMMessage message) {
    int type = -1;

    try {
      TIMCustomElem customElem = (TIMCustomElem) message.getElement(0);
      // The data is read as UTF-8 JSON such as {"type":3}, which gives 3. A missing type key or
      // bad JSON is logged and -1 is returned.
      String strData = new String(customElem.getData(), "UTF-8");
      JSONObject json = new JSONObject(strData);
      type = json.getInt("type");
    } catch (IOException | JSONException e) {
      L.e("MessageFactory", "parse json error");
    }

    return type;
  }
}
