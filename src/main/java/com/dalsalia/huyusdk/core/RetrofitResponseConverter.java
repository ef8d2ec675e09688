/*
 * Parses a response body with Gson into the Type given at construction. A plain Class is parsed
 * directly; a parameterized SDKResponse keeps its type arguments through ParameterizedTypeImpl,
 * while any other parameterized type is parsed as its raw type alone.
 */
package com.dalsalia.huyusdk.core;

import com.google.gson.Gson;

import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Gson converter that never throws: any parse or IO failure yields null, so callers must treat a
 * null body as failure. The body is closed either way.
 */
public class RetrofitResponseConverter<T> implements Converter<ResponseBody, T>
{
    public RetrofitResponseConverter(Type type)
    {
        mType = type;
    }

    @Override
    public T convert(ResponseBody value)
    {
        try
        {
            Gson gson = new Gson();
            Reader reader = value.charStream();
            Type rawtype;

            try
            {
                // A plain Class fails this cast, so the catch picks the direct path; for example,
                // StatResult.class is parsed straight into StatResult.
                rawtype = ((ParameterizedType) mType).getRawType();
            }
            catch (ClassCastException e)
            {
                return gson.fromJson(reader, mType);
            }

            // For example, SDKResponse<GameServiceResult> keeps its argument so nested data
            // becomes GameServiceResult; a List<Foo> would fall to the raw List branch and yield
            // Gson's default map elements.
            if (rawtype == SDKResponse.class)
            {
                Type[] actualTypeArguments = ((ParameterizedType) mType).getActualTypeArguments();
                return gson.fromJson(reader, new ParameterizedTypeImpl(rawtype, actualTypeArguments));
            }
            else
            {
                return gson.fromJson(reader, rawtype);
            }

        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            // The return value is computed before this runs, so the stream is fully read before
            // the body is closed.
            value.close();
        }
    }

    /**
     * Set once in the constructor and reused for every convert call.
     */
    private Type mType;
}
