package com.dalsalia.huyusdk.core;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * DNS of the SDK's HTTP client: the system's resolver.
 */
public class HttpDns implements Dns
{
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException
    {
        // Plain delegation, so name lookups behave exactly like OkHttp's default.
        return Dns.SYSTEM.lookup(hostname);
    }
}
