package com.dalsalia.huyusdk.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A generic type built at run time from a raw type and its type arguments, for Gson to parse into.
 */
public class ParameterizedTypeImpl implements ParameterizedType
{
    public ParameterizedTypeImpl(Type rawType, Type[] typeArguments)
    {
        mRawType = rawType;
        mTypeArguments = typeArguments;
    }

    @Override
    public Type[] getActualTypeArguments()
    {
        // The array is returned as given, so callers must not change it.
        return mTypeArguments;
    }

    @Override
    public Type getRawType()
    {
        return mRawType;
    }

    @Override
    public Type getOwnerType()
    {
        // There is no owner type, so this fits top-level generic classes such as SDKResponse.
        return null;
    }

    private Type mRawType;
    private Type[] mTypeArguments;
}
