/*
 * Holds one Gson instance for the process, created lazily on first getInstance, and exposes it
 * directly or through typed serialize and deserialize helpers.
 */
package com.ralvelor.platform.base_component.serializer;

import com.google.gson.Gson;

/**
 * 全局唯一的Gson序列化工具
 */
public class GsonSerializerHelper {
    private final Gson gson = new Gson();

    private GsonSerializerHelper() {
    }

    public static GsonSerializerHelper getInstance() {
        return Holder.instance;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * 按给定的类型序列化，对象可以是该类型的子类
     */
    public String serialize(Object object, Class<?> clazz) {
        // Gson writes by the given type, so serialize(child, Parent.class) emits only the fields
        // Parent declares.
        return gson.toJson(object, clazz);
    }

    public <T> T deserialize(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    private static class Holder {
        private static final GsonSerializerHelper instance = new GsonSerializerHelper();
    }
}
