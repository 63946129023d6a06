/*
 * Keeps app data in one private SharedPreferences file, "app_data", behind a singleton. It offers
 * typed put and get chosen by the runtime class of a value, blocking removals, and a LoginBean
 * stored under "user_info" as Base64 text of its Java serialization. getInstance must run once
 * with a Context before requireInstance or any instance method can work, because the static
 * preferences handle is set only in the constructor. The token is written with apply through
 * putValue and removed with commit through clearToken.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.ralvovel.xwallet.bean.LoginBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;

public class AppPreferences {

    private static AppPreferences instance = null;
    /**
     * Static, but set only by the constructor, so it stays null until the first getInstance call.
     */
    private static SharedPreferences preferences = null;


    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that racing first calls create a single instance; a Context passed on later
     * calls is ignored, since the file was opened with the first one.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * Throws a RuntimeException unless getInstance has already run.
     */
    public static AppPreferences requireInstance()  {
        if (instance == null) {
            throw  new RuntimeException("class should init!");
        }
        return instance;
    }

    /**
     * @param key   键
     * @param value 值
     */
    public void putValue(String key, Object value) {
        // Dispatch is by the simple class name of value, so value must not be null, since getClass
        // would throw. Only Integer, Boolean, String, Float and Long are stored; for any other
        // type, such as Double, nothing is put and apply commits an empty edit.
        String name = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = preferences.edit();
        if ("Integer".equals(name)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(name)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("String".equals(name)) {
            editor.putString(key, (String) value);
        } else if ("Float".equals(name)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(name)) {
            editor.putLong(key, (Long) value);
        }
        // apply updates memory at once and writes to disk in the background, unlike the blocking
        // commit used by the removal and login-bean methods.
        editor.apply();
    }

    public void saveToken(String token) {
        putValue("token",token);
    }

    public void clearUserInfo() {
        removeValueCommit("user_info");
    }

    public void clearToken() {
        removeValueCommit("token");
    }

    /**
     * @param key          键
     * @param defaultValue 值
     * @return 传入的数据类型
     */
    public Object getValue(String key, Object defaultValue) {
        // Mirrors putValue: the type of defaultValue picks the getter, so pass 0L rather than 0 to
        // read a Long. A getter of the wrong type throws ClassCastException, and an unsupported
        // default type returns null.
        String name = defaultValue.getClass().getSimpleName();
        if ("Integer".equals(name)) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(name)) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if ("String".equals(name)) {
            return preferences.getString(key, (String) defaultValue);
        } else if ("Float".equals(name)) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(name)) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        return null;
    }


    /**
     * 以 commit 方式存储一个字符串
     *
     */
    public void putStringCommit(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value).commit();
    }

     public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }


    public void removeKey(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清除存储
     */
    public void removeValueCommit(String key) {
       SharedPreferences.Editor editor = preferences.edit();
       editor.remove(key);
       editor.commit();
    }

    /**
     * 存储对象
     */
    public void saveLoginBean(LoginBean bean) throws Exception {
        // The instanceof test is also false for a null bean, so null gets the same exception.
        if (!(bean instanceof Serializable)) {
            throw new Exception("User must implements Serializable");
        }
        long begin = System.currentTimeMillis();
        //存储
        SharedPreferences.Editor editor = preferences.edit();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(bean);  //将登录对象写入字节流
            String userBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            editor.putString("user_info", userBase64);
            editor.commit();
            DebugLogger.logDebug("存储登录信息");
            DebugLogger.logDebug("存储登录用户数据耗时:" + (System.currentTimeMillis() - begin));
            oos.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            baos.close();
        }
    }

    public LoginBean getLoginBean() {
        long begin = System.currentTimeMillis();
        LoginBean bean = null;
        //读取
        String encodedBean = preferences.getString("user_info", "");
        // A missing key yields the default, which TextUtils.isEmpty treats as no stored login, so
        // null is returned.
        if (TextUtils.isEmpty(encodedBean)) {
            return null;
        }
        try {
            //有数据
            ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(encodedBean.getBytes(), Base64.DEFAULT));
            ObjectInputStream ois = new ObjectInputStream(bais);
            //返回从此 ObjectInputStream 读取的下一个对象，并将其强制转换为 LoginBean 对象。
            bean = (LoginBean) ois.readObject();
            ois.close();
            bais.close();
            long end = System.currentTimeMillis();
            DebugLogger.logDebug("----有登录数据," + bean.toString());
            DebugLogger.logDebug("读取登录数据耗时:" + (end - begin));
        } catch (IOException e) {
            e.printStackTrace();
            DebugLogger.logDebug("----读取登录数据IO异常");
        } catch (ClassNotFoundException e) {
            DebugLogger.logDebug("----未找到登录数据");
        }
        return bean;
    }


}
