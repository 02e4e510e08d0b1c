/*
 * Declares a typed key-value configuration contract: each value kind (int, short, boolean, String,
 * byte array, float, long, double) has a setter and a getter that takes a fallback value. Every
 * setter and getter comes in an int-keyed and a String-keyed form. The contract also declares
 * open, close and isClosed, removal and clearing, a loadConfig step whose state isLoadConfig
 * reports, and whole-object storage through setConfig and getConfig.
 */
package com.zalvator.base.config;

public interface TAIConfig {

    public boolean isClosed();
    public void open();


    public void close();

    public void clear();

    /**
     * A call with exactly one String argument resolves to remove(String) below rather than to this
     * varargs form, by Java overload rules.
     */
    public void remove(String... key);

    public void remove(String key);

    /**
     * 是否加载过配置文件
     * @return
     */
    public Boolean isLoadConfig();

    /**
     * 读取配置文件
     */
    void loadConfig();

    // ---------------------------------------------

    public void setInt(int key, int value);

    public void setInt(String key, int value);

    public int getInt(int key, int defaultValue);

    public int getInt(String key, int defaultValue);

    // ---------------------------------------------

    public void setShort(int key, short value);

    public void setShort(String key, short value);

    /**
     * The fallback is a boxed Short while the return type is a primitive short, as with the
     * Boolean, Float, Long and Double getters.
     */
    public short getShort(int key, Short defaultValue);

    public short getShort(String key, Short defaultValue);

    // ---------------------------------------------

    public void setBoolean(int key, Boolean value);

    public void setBoolean(String key, Boolean value);

    public boolean getBoolean(int key, Boolean defaultValue);

    public boolean getBoolean(String key, Boolean defaultValue);

    // ---------------------------------------------

    public void setString(int key, String value);

    public void setString(String key, String value);

    public String getString(int key, String defaultValue);

    public String getString(String key, String defaultValue);

    // ---------------------------------------------

    public void setByte(int key, byte[] value);

    public void setByte(String key, byte[] value);

    public byte[] getByte(int key, byte[] defaultValue);

    public byte[] getByte(String key, byte[] defaultValue);

    // ---------------------------------------------

    public void setFloat(int key, float value);

    public void setFloat(String key, float value);

    public float getFloat(int key, Float defaultValue);

    public float getFloat(String key, Float defaultValue);

    // ---------------------------------------------

    public void setLong(int key, long value);

    public void setLong(String key, long value);

    public long getLong(int key, Long defaultValue);

    public long getLong(String key, Long defaultValue);

    // ---------------------------------------------

    public void setDouble(int key, double value);

    public void setDouble(String key, double value);

    public double getDouble(int key, Double defaultValue);

    public double getDouble(String key, Double defaultValue);

    // ---------------------------------------------

    public void setConfig(Object target);

    /**
     * Counterpart of setConfig; the Class argument fixes the return type T.
     */
    public <T> T getConfig(Class<T> target);

}
