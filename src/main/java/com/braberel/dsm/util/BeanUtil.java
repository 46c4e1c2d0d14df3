/*
 * Reflection helpers that turn server JSON into bean objects and copy values between beans. Field
 * names come from the declared fields of the object's class. Each field name maps to an accessor
 * by prefixing "set" or "get" and upper-casing the first letter, and the accessor's parameter
 * types come from the first public method with that name. antiSerializationJsonString sets the
 * fields whose quoted name appears in the JSON and recurses into "data" for Result objects.
 * beanUpdate pairs the setter and getter maps by field name to copy non-empty values.
 */
package com.braberel.dsm.util;

import com.braberel.dsm.bean.Result;
import com.braberel.utils.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeanUtil
{
	
	private BeanUtil()
	{
		new UnsupportedOperationException("cannot be instantiated");
	}
	
	/**
	 * True only when result is non-null and its status string converts to 1 through
	 * StringUtils.String2Int.
	 */
	public static boolean checkResult(Result result)
	{
		if (result == null)
		{
			return false;
		}

		int status = StringUtils.String2Int(result.getStatus());
		return status == 1;
	}

	/**
	 * A missing or non-numeric "status" makes getInt throw JSONException rather than return false.
	 */
	public static boolean checkStatus(String jsonString) throws JSONException
	{
		JSONObject jsonObject =	new JSONObject(jsonString);
		return jsonObject.getInt("status") ==1;
	}



	/**
	 * getString throws JSONException when the "msg" key is absent.
	 */
	public static String getMsg(String jsonString)throws JSONException
	{
		JSONObject jsonObject =	new JSONObject(jsonString);
		return jsonObject.getString("msg");
	}

	/**
	 * 解析json字符串
	 * @param object
	 * @param jsonString
	 * @param itemObject
	 * @throws NoSuchMethodException 
	 * @throws ClassNotFoundException 
	 * @throws JSONException 
	 * @throws ParseException 
	 * @throws InvocationTargetException 
	 * @throws IllegalArgumentException 
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 */
	public static void antiSerializationJsonString(Object object, String jsonString,Object itemObject) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, JSONException, NoSuchMethodException, ClassNotFoundException, InstantiationException, ParseException {
		// Fills object's fields from jsonString. A "data" key on a Result becomes a list of
		// itemObject's class, and any other key is passed to its setter as a string, or as an int
		// when the field is int-typed.
		JSONObject jo = new JSONObject(jsonString);
		
		Map<String, Class> fieldNameAndTypeMap = reflectClassFieldNameAndTypeMap(object);
		for(Entry<String, Class> item : fieldNameAndTypeMap.entrySet()){
			String fieldName = item.getKey();
			// Fields whose quoted name does not occur in the JSON text are skipped and keep their
			// current values.
			if(!jo.toString().contains("\""+fieldName+"\"")){
				continue;
			}
			String firstChar = fieldName.substring(0, 1);
			// For the field deviceName, firstChar is "d" and the method name becomes
			// "setDeviceName".
			String methodName = "set"+fieldName.replaceFirst(firstChar, firstChar.toUpperCase(Locale.US));
			Class[] paramTypes = getMethodParamTypes(object, methodName);
			// getDeclaredMethod finds only setters declared on the object's own class, not
			// inherited ones.
			Method method = object.getClass().getDeclaredMethod(methodName, paramTypes);
			if("data".equals(fieldName)){
				String dataString = jo.getString("data");
				if(Util.isNotEmpty(dataString)){
					List items = new ArrayList();
					// For objects that are not a Result, a "data" field is left untouched.
					if(object instanceof Result){
						// Data text containing "[" is parsed as a JSONArray; each element becomes
						// a new instance of itemObject's class, filled by a recursive call.
						if(dataString.contains("[")){// 说明是数组
							JSONArray ja = new JSONArray(dataString);
							for(int i=0;i<ja.length();i++){
								// itemObject supplies only its class, which needs a no-argument
								// constructor; the recursive calls pass null because they have no
								// item class to give.
								Object oo = itemObject.getClass().newInstance();
								antiSerializationJsonString(oo, ja.getString(i), null);
								items.add(oo);
							}
						}else{// 说明是对象
							// A single object is still wrapped in a one-element list before the
							// setter is called.
							Object oo = itemObject.getClass().newInstance();
							antiSerializationJsonString(oo, dataString, null);
							items.add(oo);
						}
						method.invoke(object, items);
					}
				}
			}else{
				// int and Integer fields use getInt, which also accepts numeric strings such as
				// "5". Every other field gets a string, so its setter must take a String.
				if(item.getValue() == int.class || item.getValue() == Integer.class){
					method.invoke(object, jo.getInt(fieldName));
				}else{
					method.invoke(object, jo.getString(fieldName));
				}
			}
			
		}
		
	}
	
	/**
	 * Copies each field whose getter on objectGet returns a value that Util.isNotEmpty accepts;
	 * other fields keep objectSet's value. When the classes differ, nothing is copied.
	 */
	public static void beanUpdate(Object objectSet,Object objectGet) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, ClassNotFoundException{
		if(objectSet.getClass() != objectGet.getClass()){
			LogUtil.d("");
		}else{
			Map<String, Method> setMethod = getBeanSetMethodMap(objectSet);
			Map<String, Method> getMethod = getBeanGetMethodMap(objectGet);
			for(Entry<String, Method> item : setMethod.entrySet()){
				String fieldName = item.getKey();
				Method preSetMathod = item.getValue();
				
				Method preGetMethod = getMethod.get(fieldName);
				// Util.isNotEmpty also rejects the text "null", so a field holding that text is
				// not copied.
				if(preGetMethod.invoke(objectGet) != null && Util.isNotEmpty(preGetMethod.invoke(objectGet).toString())){
					preSetMathod.invoke(objectSet, preGetMethod.invoke(objectGet));
				}
			}
			
		}
	}
	
	/**
	 * 获取bean的所有get方法
	 * @param object
	 * @return
	 * @throws NoSuchMethodException 
	 * @throws SecurityException 
	 * @throws ClassNotFoundException 
	 */
	public static Map<String, Method> getBeanGetMethodMap(Object object) throws NoSuchMethodException, SecurityException, ClassNotFoundException{
		
		Map<String, Method> methodMap = new HashMap<String, Method>();
		// Every declared field needs a getter with the derived name; otherwise getDeclaredMethod
		// throws and no map is returned.
		Map<String, Class> fieldNameAndTypeMap = reflectClassFieldNameAndTypeMap(object);
		for(Entry<String, Class> item : fieldNameAndTypeMap.entrySet()){
			String fieldName = item.getKey();
			String firstChar = fieldName.substring(0, 1);
			String methodName = "get"+fieldName.replaceFirst(firstChar, firstChar.toUpperCase(Locale.US));
			// Getters take no parameters, so this normally returns an empty array.
			Class[] paramTypes = getMethodParamTypes(object, methodName);
			Method method = object.getClass().getDeclaredMethod(methodName, paramTypes);
			methodMap.put(fieldName, method);
		}
		
		return methodMap;
	}
	
	/**
	 * 获取bean的所有set方法
	 * @param object
	 * @return
	 * @throws NoSuchMethodException 
	 * @throws SecurityException 
	 * @throws ClassNotFoundException 
	 */
	public static Map<String, Method> getBeanSetMethodMap(Object object) throws NoSuchMethodException, SecurityException, ClassNotFoundException{
		
		Map<String, Method> methodMap = new HashMap<String, Method>();
		Map<String, Class> fieldNameAndTypeMap = reflectClassFieldNameAndTypeMap(object);
		for(Entry<String, Class> item : fieldNameAndTypeMap.entrySet()){
			String fieldName = item.getKey();
			String firstChar = fieldName.substring(0, 1);
			String methodName = "set"+fieldName.replaceFirst(firstChar, firstChar.toUpperCase(Locale.US));
			Class[] paramTypes = getMethodParamTypes(object, methodName);
			Method method = object.getClass().getDeclaredMethod(methodName, paramTypes);
			methodMap.put(fieldName, method);
		}
		
		return methodMap;
	}
	
	/**
	 * 获取对象的所有成员字段名和类型放在map里
	 * @param object
	 * @return
	 * @throws ClassNotFoundException 
	 */
	public static Map<String, Class> reflectClassFieldNameAndTypeMap(Object object) throws ClassNotFoundException{
		
		Map<String, Class> fieldNameAndTypeMap = new HashMap<String, Class>();
		// A String argument is treated as a class name and loaded with Class.forName; any other
		// object contributes its runtime class. Only fields declared on that class itself are
		// included, not inherited ones.
		Class clazz = object instanceof String ? Class.forName((String)object) : object.getClass();
		Field[] fields = clazz.getDeclaredFields();  
        for(int i = 0 ; i < fields.length; i++){  
        	Field f = fields[i];  
            fieldNameAndTypeMap.put(f.getName(), f.getType());
        } 
		return fieldNameAndTypeMap;
	}
	
	/**
	 * 获取对象中与给定方法名同名的第一个方法的参数类型
	 * @param object
	 * @param methodName
	 * @return
	 * @throws ClassNotFoundException 
	 */
	public static Class[] getMethodParamTypes(Object object,String methodName) throws ClassNotFoundException{
		// Stays null when no public method has this name, and getDeclaredMethod treats a null type
		// array as no parameters.
		Class[] paramTypeClasses = null;
		Method[] methods = object.getClass().getMethods();
		for(int i=0;i<methods.length;i++){
			if(!methodName.equals(methods[i].getName()))continue;
			Class[] paramTypes = methods[i].getParameterTypes();
			paramTypeClasses = new Class[paramTypes.length];
			for (int j = 0; j < paramTypes.length; j++) {
				Class clazz = null;

		        // Primitive types are kept as they are because Class.forName cannot load them by
		        // name; reference types are loaded again by their name.
		        clazz = paramTypes[j].isPrimitive() ? paramTypes[j] : Class.forName(paramTypes[j].getName());
				paramTypeClasses[j] = clazz;
			}
			// Stops at the first name match, so for overloaded methods the order from getMethods
			// decides which signature is used.
			break;
		}
		return paramTypeClasses;
	}
}
