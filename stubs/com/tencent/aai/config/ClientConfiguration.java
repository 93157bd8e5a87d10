// Stand-in for the Tencent AAI speech SDK's ClientConfiguration (com.tencent.aai, served by no registry): see AAIClient.
package com.tencent.aai.config;

/**
 * Network timeouts in milliseconds that the callers set before they create a client. Recognition here
 * runs on this machine, so nothing reads them.
 */
public class ClientConfiguration {
    public static int a;
    public static int b;
}
