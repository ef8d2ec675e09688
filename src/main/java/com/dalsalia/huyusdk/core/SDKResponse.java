package com.dalsalia.huyusdk.core;

/**
 * Reply type whose type arguments RetrofitResponseConverter keeps when it parses.
 */
public class SDKResponse<T>
{
}
