/*
 * Declares a store that loads, saves and deletes byte arrays by string key.
 */
package com.fennevio.androidsdk.goid.internal;

public abstract interface ByteStore
{
    public abstract byte[] load(String key);
    
    public abstract void save(String key, byte[] data);

    public abstract void delete(String key);
}
