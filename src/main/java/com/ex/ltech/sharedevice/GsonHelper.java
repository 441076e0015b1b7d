/*
 * Static helpers that turn JSON text into objects with Gson, creating a fresh Gson on each call.
 * getInstanceByJson returns a plain Object for the caller to cast. jsonToList parses a JSON array
 * into an array type and wraps it in a list. jsonToArrayList parses each element separately into a
 * mutable ArrayList.
 */
package com.ex.ltech.sharedevice;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GsonHelper {

	public static Object getInstanceByJson(Class<?> clazz, String json) {
		Gson gson = new Gson();
		Object objRtn = gson.fromJson(json, clazz);
		return objRtn;
	}
	public static  <T> List<T> jsonToList(String json, Class<T[]> clazz) {
		Gson gson = new Gson();
		T[] arr = gson.fromJson(json, clazz);
		// Arrays.asList returns a fixed-size view backed by the array, so add or remove on the
		// result throws UnsupportedOperationException.
		List<T> list = Arrays.asList(arr);
		return list;
	}


	/**
	 * 先解析为list<JsonObject>，再逐个转换为指定类型
	 */
	public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clz) {
		// Generic T is erased at runtime, so a type token for ArrayList<T> would leave elements as
		// Gson's map objects. Parsing to JsonObject first and converting each one with clz gives
		// real T instances.
		Type type = new TypeToken<ArrayList<JsonObject>>(){}.getType();
		ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

		ArrayList<T> result = new ArrayList<>();
		for (JsonObject jsonObject : jsonObjects) {
			result.add(new Gson().fromJson(jsonObject, clz));
		}
		return result;
	}


}
