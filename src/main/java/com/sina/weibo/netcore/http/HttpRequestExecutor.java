/*
 * Sends one HTTP or HTTPS request through HttpURLConnection and records its result, timings and
 * estimated sizes in a RawResponse. execute adds the Bundle extras to the query, opens the
 * connection through openConnection, applies timeouts and headers, and streams any POST body. It
 * then either reads the response into memory or, when request.async is set, leaves the stream and
 * connection open for the caller. HTTPS connections on the plain path get a socket factory that is
 * built lazily from two embedded certificates and cached in a static field shared by every
 * instance. Listener calls are wrapped so they are posted to the main thread: onStart, then
 * onProgress per chunk, then onComplete from the finally block.
 */
package com.sina.weibo.netcore.http;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.netcore.Utils.NetLog;
import com.sina.weibo.netcore.WeiboNetCore;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpRequestExecutor {
	/**
	 * Zero means unset: execute only replaces openConnection's 10 s connect and 15 s read defaults
	 * when a value is positive.
	 */
	private int connectTimeout = 0;
	private int readTimeout = 0;
	/**
	 * Passed to openConnection, which asks it for a QUIC connection callback.
	 */
	private WeiboNetCore netCore;
	
	public HttpRequestExecutor(WeiboNetCore netCore) {
		this.netCore = netCore;
	}
	
	private String appendBundleParams(String url, Bundle extras) {
		// A null or empty Bundle returns the input unchanged and skips URI parsing.
		if (extras == null || extras.isEmpty()) {
			return url;
		}

		URI uri = URI.create(url);
		Uri.Builder builder = new Uri.Builder();
		builder.scheme(uri.getScheme());
		builder.encodedAuthority(uri.getRawAuthority());
		builder.encodedPath(uri.getRawPath());
		builder.encodedQuery(uri.getRawQuery());
		builder.encodedFragment(uri.getRawFragment());

		Set<String> keys = extras.keySet();
		for (String key : keys) {
			Object object = extras.get(key);
			if (object != null) {
				builder.appendQueryParameter(key, String.valueOf(object));
			}
		}

		return builder.build().toString();
	}
    
    /**
     * Estimates the request size in characters: the request line "METHOD path?query HTTP/1.1\n",
     * one "key: value\n" line per caller header, plus the body length. Example: GET /a?x=1 with
     * header Host: h and no body gives 20 + 8 = 28. If building the request line throws, only
     * length is returned.
     */
    long calculateRequestSize(URL url, HttpMethod method, Map<String,String> headers, long length) {
        long total = 0;
        if (url != null) {
            try {
                String path = url.getPath();
                path = path==null ? "" : path;
                String query = url.getQuery();
                // The "?" is added only when a query exists, so a URL without one adds no
                // characters for it.
                query = query==null ? "" : "?" + query;
                String requestLine = method.getName()+" "+path+query+" "+"HTTP/1.1"+"\n";
                total += requestLine.length();
            } catch (Exception e) {
                e.printStackTrace();
                return length;
            }
        }
        if (headers != null) {
            try {
                Set<Map.Entry<String, String>> all = headers.entrySet();
                StringBuilder sb = new StringBuilder();
                if (all != null) {
                    for (Map.Entry<String, String> entry : all) {
                        String key = entry.getKey();
                        key = key==null ? "" : key;
                        String value = entry.getValue();
                        value = value==null ? "" : value;
                        sb.append(key)
                            .append(": ")
                            .append(value)
                            .append("\n");
                    }
                    // Header failures are only printed, so total keeps the request-line count.
                    total += sb.length();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        total += length;
        return total;
    }
    
    /**
     * Estimates response header size as one "key: value\n" line per entry, counting only the first
     * value of each list and treating a null key or value as empty. Example: {"Content-Type":
     * ["text/html", "x"]} gives 24. total is assigned only after the loop, so a null map or an
     * exception mid-loop yields 0.
     */
    long calculateHeadersSize(Map<String,List<String>> headers) {
        long total = 0;
        if (headers != null) {
            try {
                Set<Map.Entry<String, List<String>>> all = headers.entrySet();
                StringBuilder sb = new StringBuilder();
                if (all != null) {
                    for (Map.Entry<String, List<String>> entry : all) {
                        String key = entry.getKey();
                        key = key==null ? "" : key;
                        List<String> value = entry.getValue();
                        String v = "";
                        if (value != null && value.size() > 0) {
                            v = value.get(0);
                            v = v==null ? "" : v;
                        }
                        sb.append(key)
                          .append(": ")
                          .append(v)
                          .append("\n");
                    }
                }
                total = sb.length();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return total;
    }

	/**
	 * Runs the request with no listener.
	 */
	public RawResponse execute(HttpRequest request) {
		return execute(request, null);
	}
	
	/**
	 * Catches Exception and OutOfMemoryError, stores them in raw.error, and returns the partly
	 * filled RawResponse. Steps: extras are merged into the URL, startTime is set, onStart fires,
	 * the connection is opened and configured, the body is sent, then the status, headers and body
	 * are read. With request.async the response stream and connection stay in raw.rawStream and
	 * raw.connection for the caller.
	 */
	public RawResponse execute(HttpRequest request, ResponseListener listener) {
		RawResponse raw = new RawResponse();
		boolean forceCache = request.cacheable;
		boolean keepAlive = request.keepAlive;
		
		// When true, the response body is not read here.
		boolean forceInputStream = request.async;
		boolean followRedirect = request.followRedirects;
		String url = request.url;
		Map<String, String> headers = request.headers;
		Bundle params = request.extras;
		InputStream postStream = request.progressStream;
		HttpMethod method = request.method;
		Proxy proxy = request.proxy;
		boolean isQuic = request.gzip;
		
		// After wrapping, every callback is posted to the main looper, so the listener runs later
		// on the main thread, possibly after execute has returned.
		if (listener != null) {
			listener = new CallbackProxy(listener);
		}
		
		ResponseListener callback = listener;
		InputStream responseStream = null;
		HttpURLConnection connection = null;
		try {
			NetLog.i("KeepAliveTest", "forceInputStream = " + forceInputStream);
			// Extras are merged before raw.url is set, so raw.url holds the final URL.
			if (params != null && params.size() > 0) {
				url = appendBundleParams(url, params);
			}
			raw.startTime = System.currentTimeMillis();
			raw.method = method.getName();
			raw.url = url;
			NetLog.i("ABT", "url: " + url);
			// A MalformedURLException here skips onStart, but onComplete still fires from finally
			// with raw.error set.
			URL requestUrl = new URL(url);
			
			if (callback != null) {
				callback.onStart();
			}
			
			NetLog.i("KeepAliveTest", "before newHttpClient, url = " +requestUrl+ " proxy = "+(proxy!=null)+", method = "+method.getName()+", autoRedirect = "+followRedirect+", isQuic = "+isQuic);
            connection = openConnection(netCore,
            		                    requestUrl, 
            		                    proxy, 
            		                    method.getName(),
            		                    followRedirect, 
            		                    isQuic);
            
            // Only positive fields override the defaults that openConnection already set.
            if (connectTimeout > 0)
                connection.setConnectTimeout(connectTimeout);
            if (readTimeout > 0)
                connection.setReadTimeout(readTimeout);
            
            // Headers must be set before the connection connects in getOutputStream or
            // getResponseCode; setRequestProperty throws IllegalStateException after that.
            if (headers != null && headers.size() > 0) {
            	for (Map.Entry<String, String> entry : headers.entrySet()) {
            		connection.setRequestProperty(entry.getKey(), entry.getValue());
            	}
            }
            
            // The snapshot is taken before connecting, so it holds the properties set just above.
            raw.requestHeaders = new HeaderMap(connection.getRequestProperties());
            
            // Only a POST with a non-null progressStream sends a body; otherwise requestBodyLength
            // keeps its default. The body is copied in 16 KB chunks with a flush after each, and
            // postStream is closed here, so the caller cannot reuse it.
            if (HttpMethod.POST.equals(method) && postStream != null) {
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                final int maxBufferSize = 1024 * 16;
                byte[] buffer = new byte[maxBufferSize];
                int bytesRead = -1;
                DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                long total = 0;
                while ((bytesRead = postStream.read(buffer)) != -1) {
                    dos.write(buffer, 0, bytesRead);
                    dos.flush();
                    total += bytesRead;
                }
                postStream.close();
                dos.close();
                raw.requestBodyLength = total;
            }
            
            // The size uses the caller's header map and the byte count actually written.
            raw.requestSize = calculateRequestSize(requestUrl, method, headers, raw.requestBodyLength);
            
            // Connects if needed, sends the request and blocks for the status line, within the
            // configured timeouts.
            int responseCode = connection.getResponseCode();
            
            NetLog.i("HttpClientNetworkRequests", "responseCode = "+responseCode);

            raw.responseCode = responseCode;
            raw.responseTime = System.currentTimeMillis();
            // Stored before the body is read so the finally block can tell that the connection was
            // handed to the caller.
            raw.connection = connection;
            
            Map<String, List<String>> headerMap = connection.getHeaderFields();
            raw.responseHeaders = new HeaderMap(headerMap);
            // getContentLength returns -1 when the length is unknown, so this first totalSize can
            // be low; it is recomputed after the body is read.
            int contentLength = connection.getContentLength();
            raw.contentLength = contentLength;

            raw.totalSize = raw.contentLength + calculateHeadersSize(raw.responseHeaders);
            long downloadStartTime = System.currentTimeMillis();
            // For status codes of 400 and above getInputStream throws IOException, so those
            // responses end in the catch with responseCode and headers set but no body.
            responseStream = connection.getInputStream();
            // Only the first Content-Encoding value is checked; any value containing "gzip" in any
            // case wraps the stream. GZIPInputStream reads the gzip header in its constructor and
            // can throw there.
            List<String> contentEncoding = raw.responseHeaders.get("Content-Encoding");
            if (contentEncoding != null && contentEncoding.size() > 0) {
                String encode = contentEncoding.get(0);
                if (encode != null && encode.toLowerCase().indexOf("gzip") > -1) {
                    responseStream = new GZIPInputStream(responseStream);
                }
            }
            
            boolean isTextContent = false;
            boolean needByteResult = false;
            boolean needCallback = false;
            // Used when Content-Type has no charset parameter.
            String encode = "UTF-8";
            if (forceInputStream) {
                // the caller reads the stream itself
                raw.rawStream = responseStream;
            } else if (responseStream != null) {
            	List<String> contentTypeHeader = raw.responseHeaders.get("Content-Type");
                if (contentTypeHeader != null && contentTypeHeader.size() > 0) {
                	try {
                		String contentType = contentTypeHeader.get(0).toLowerCase();
                        // The charset is everything after "charset=" up to the end, trimmed.
                        // Example: "application/json; charset=UTF-8" is lowercased first, giving
                        // "utf-8".
                        int encodeIndex = contentType.indexOf("charset=");
                        if (encodeIndex != -1) {
                            encode = contentType.substring(encodeIndex + "charset=".length(),
                                    contentType.length()).trim();
                        }
    
                        // A charset parameter, "text", "json" or "xml" marks text. "image/png" is
                        // not text, so its body is decoded only under forceCache.
                        isTextContent = (contentType.contains("charset=") || contentType.contains("text") || contentType.contains("json") || contentType.contains("xml"));
                	} catch (Exception e) {
                		e.printStackTrace();
                	}
                }
                
                // The body is buffered only when it becomes a string, is cached, or is kept as raw
                // bytes under keepAlive. A callback alone streams chunks without buffering, and
                // with neither the body is not read before the finally block disconnects.
                needByteResult = isTextContent || forceCache || keepAlive;
                needCallback = callback != null;
                
                if (needByteResult || needCallback) {
                    final int maxBufferSize = 1024 * 16;
                    byte[] readBuffer = new byte[maxBufferSize];
                    int bytesRead = -1;
                    int total = 0;
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    while ((bytesRead = responseStream.read(readBuffer)) != -1) {
                        if (needByteResult) {
                            bos.write(readBuffer, 0, bytesRead);
                        }
                        if (needCallback) {
                            // contentLength here is the header value, which may be -1, not the
                            // running total.
                            callback.onProgress(readBuffer, 0, bytesRead, contentLength);
                        }
                        total += bytesRead;

                    }
                    // Replaces the header length with the bytes actually read, counted after gzip
                    // decoding when it applies.
                    raw.contentLength = total;
                    raw.totalSize = raw.contentLength + calculateHeadersSize(raw.responseHeaders);
                    if (keepAlive) {
                        // rawBytes is set only under keepAlive and body only for text or
                        // forceCache; both can come from the same buffer.
                        raw.rawBytes = bos.toByteArray();
                    }
                    if (isTextContent || forceCache) {
                        // An unknown charset name throws UnsupportedEncodingException. It lands in
                        // raw.error after contentLength has already been updated.
                        raw.body = new String(bos.toByteArray(), encode);
                    }
                    bos.close();
                }
            }
            
            raw.endTime = System.currentTimeMillis();
            // Measured from just before getInputStream, so it covers the download only; startTime
            // to endTime covers the whole request.
            raw.elapsedTime = System.currentTimeMillis() - downloadStartTime;
		} catch (Exception e) {
			e.printStackTrace();
			raw.error = e;
			NetLog.i("ABT", "error:"+e.getMessage());
		} catch (OutOfMemoryError e) {
		    raw.error = e;
        } finally {
			// With forceInputStream the connection and raw.rawStream stay open for the caller, who
			// must close them; a connection that never reached raw.connection is closed here.
			if (connection != null && (!forceInputStream || raw.connection == null)) {
			    NetLog.i("HttpClientNetworkRequests", "URLConnection disconnect");
				connection.disconnect();
			}
			// onComplete is posted in every outcome, errors included, and after any disconnect, so
			// the listener sees the final raw.
			if (callback != null) {
				callback.onComplete(raw);
			}
			// The stream is closed after disconnect; an IOException from close is only printed.
			if (!forceInputStream && responseStream != null) {
				try {
				    NetLog.i("HttpClientNetworkRequests", "responseStream close");
					responseStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return raw;
	}
	
	/**
	 * Uses the net core's QUIC callback when isQuic is set and the callback exists. Otherwise it
	 * opens a plain connection, through proxy when one is given, and gives https URLs the shared
	 * socket factory. If the QUIC callback returns null, it falls back to the plain path. It then
	 * sets the method, input, 10 s connect and 15 s read timeouts, and redirect following.
	 * setRequestMethod throws ProtocolException for an unknown method name.
	 */
	public static HttpURLConnection openConnection(WeiboNetCore netCore, 
			                                       URL url,
			                                       Proxy proxy, 
			                                       String method,
			                                       boolean autoRedirect,
			                                       boolean isQuic) throws IOException {
		HttpURLConnection ret = null;
		if (isQuic && netCore.getQuicConnectCallBack() != null) {
			NetLog.i("HttpClientNetworkRequests", "urlconnection by quic");
            ret = netCore.getQuicConnectCallBack().createQuic(url);
        } else {
            NetLog.i("HttpClientNetworkRequests", "urlconnection by http");
            if (proxy != null) {
                ret = (HttpURLConnection) url.openConnection(proxy);
            } else {
            	NetLog.i("KeepAliveTest", "urlconnection by http with no proxy");
            	ret = (HttpURLConnection) url.openConnection();
            }
            if ("https".equalsIgnoreCase(url.getProtocol())) {
            	NetLog.i("KeepAliveTest", "use httpsConnection");
                // The platform handler returns an HttpsURLConnection for https URLs, which makes
                // this cast hold.
                HttpsURLConnection httpsConnection = (HttpsURLConnection) ret;
                SSLSocketFactory sslSocketFactory = createSslSocketFactory();
                httpsConnection.setSSLSocketFactory(sslSocketFactory);
            }
        }
        // Reached when the QUIC callback returned null; this repeats the plain connection path.
        if (ret == null) {
            if (proxy != null) {
                ret = (HttpURLConnection) url.openConnection(proxy);
            } else {
                ret = (HttpURLConnection) url.openConnection();
            }
            if ("https".equalsIgnoreCase(url.getProtocol())) {
            	NetLog.i("KeepAliveTest", "use httpsConnection");
                HttpsURLConnection httpsConnection = (HttpsURLConnection) ret;
                SSLSocketFactory sslSocketFactory = createSslSocketFactory();
                httpsConnection.setSSLSocketFactory(sslSocketFactory);
            }
        }
        ret.setRequestMethod(method);
        ret.setDoInput(true);
        
        // Defaults; execute overrides them with its own positive timeout fields.
        ret.setConnectTimeout(10 * 1000);
        ret.setReadTimeout(15 * 1000);
        
        ret.setInstanceFollowRedirects(autoRedirect);

        return ret;
	}

    /**
     * Filled on the first createSslSocketFactory call and shared by all executors and connections
     * afterwards.
     */
    private static SSLSocketFactory sslSocketFactory;
	
	/**
	 * Parses two embedded PEM certificates, stores them in an empty in-memory key store of the
	 * default type, and wraps that store in PinnedSocketFactory. On any exception it falls back to
	 * SSLContext.getDefault()'s factory, and to SSLSocketFactory.getDefault() if that algorithm is
	 * missing. The result, fallback included, is cached, so a failed build is not retried.
	 */
	static SSLSocketFactory createSslSocketFactory() {
        if (sslSocketFactory == null) {
            try {
                String caKey = "-----BEGIN CERTIFICATE-----\n"
                        + "MIIHGDCCBgCgAwIBAgIQAw1pzjmmg4aEHZ7QXVnFuTANBgkqhkiG9w0BAQsFADBe\n"
                        + "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\n"
                        + "d3cuZGlnaWNlcnQuY29tMR0wGwYDVQQDExRHZW9UcnVzdCBSU0EgQ0EgMjAxODAe\n"
                        + "Fw0xODAyMDIwMDAwMDBaFw0yMDA2MTUxMjAwMDBaMIGTMQswCQYDVQQGEwJDTjEQ\n"
                        + "MA4GA1UEBxMHQmVpamluZzEqMCgGA1UEChMhU2luYS5jb20gVGVjaG5vbG9neShD\n"
                        + "aGluYSlDby4sbHRkMSowKAYDVQQLEyFTaW5hLmNvbSBUZWNobm9sb2d5KENoaW5h\n"
                        + "KUNvLixsdGQxGjAYBgNVBAMTEWt5bGluLmltLndlaWJvLmNuMIIBIjANBgkqhkiG\n"
                        + "9w0BAQEFAAOCAQ8AMIIBCgKCAQEApSJQwTF7jEgQv6fGbwQTB4NSXtD/rCeTgHaI\n"
                        + "qEhEoFP1szl4Nm0zWtgXIRQNf4tUCbSifGy/hkSmW1kg6CGcunv5Cufq2X6/YCVn\n"
                        + "1DHS42PF+wHn62h2q0KDJsqd59r6dVd/GiXSoleKMUSOXe7btAOzjHhXSZvwJVTX\n"
                        + "5HPFLofUGZ6ZjR+/qM5tydqKuYuN7pXwJ8w66gcVm+nD+wFxL7FAQE8uTdTRz2lG\n"
                        + "ePMgQRL8TtiYor+E4iVtIv8L0nHDJbVC4G4/QllpV18/bsJbvTQlB5vEbC/yI7wl\n"
                        + "pbobQs9MzEFCHLUMusiDxTgQPOoT7iO5AqUiIi9yKx4R5ig8VwIDAQABo4IDmjCC\n"
                        + "A5YwHwYDVR0jBBgwFoAUkFj/sJx1qFFUd7Ht8qNDFjiebMUwHQYDVR0OBBYEFFN2\n"
                        + "XdmJTU53ZJmCWBQrujISZLLaMBwGA1UdEQQVMBOCEWt5bGluLmltLndlaWJvLmNu\n"
                        + "MA4GA1UdDwEB/wQEAwIFoDAdBgNVHSUEFjAUBggrBgEFBQcDAQYIKwYBBQUHAwIw\n"
                        + "PwYDVR0fBDgwNjA0oDKgMIYuaHR0cDovL2NkcDEuZGlnaWNlcnQuY29tL0dlb1Ry\n"
                        + "dXN0UlNBQ0EyMDE4LmNybDBMBgNVHSAERTBDMDcGCWCGSAGG/WwBATAqMCgGCCsG\n"
                        + "AQUFBwIBFhxodHRwczovL3d3dy5kaWdpY2VydC5jb20vQ1BTMAgGBmeBDAECAjB0\n"
                        + "BggrBgEFBQcBAQRoMGYwJQYIKwYBBQUHMAGGGWh0dHA6Ly9vY3NwMS5kaWdpY2Vy\n"
                        + "dC5jb20wPQYIKwYBBQUHMAKGMWh0dHA6Ly9jYWNlcnRzLmdlb3RydXN0LmNvbS9H\n"
                        + "ZW9UcnVzdFJTQUNBMjAxOC5jcnQwCQYDVR0TBAIwADCCAfUGCisGAQQB1nkCBAIE\n"
                        + "ggHlBIIB4QHfAHYApLkJkLQYWBSHuxOizGdwCjw1mAT5G9+443fNDsgN3BAAAAFh\n"
                        + "VDNj0QAABAMARzBFAiAw4TzOr2dX0scLVZN2qazd4WIHoSJu3P/RGuAVf42+bgIh\n"
                        + "AIfdEy2dmXTjw6VmZiyOqe0cQI/h1aR9g8imKTw2KKtxAHYAh3W/51l8+IxDmV+9\n"
                        + "827/Vo1HVjb/SrVgwbTq/16ggw8AAAFhVDNkwQAABAMARzBFAiEAr2pTtSSwcM3a\n"
                        + "u/Iz4jRUzUDNWIPXERtG+foD7PftPHECIH5/fSxMcmRcmX4sItCBnL6I1vUg7tQ/\n"
                        + "UIF8WhLzChNlAHYAu9nfvB+KcbWTlCOXqpJ7RzhXlQqrUugakJZkNo4e0YUAAAFh\n"
                        + "VDNkoAAABAMARzBFAiEAoduoi+9aW7zKtc5OFq/yxVEs0Wcv3R2b4vdMhQHbyKkC\n"
                        + "IGBtoL6yArOsWq9xuhvayaN/tus9iKXhkShLylwmlvivAHUAb1N2rDHwMRnYmQCk\n"
                        + "URX/dxUcEdkCwQApBo2yCJo32RMAAAFhVDNmygAABAMARjBEAiB4NdiOC6zlh+sl\n"
                        + "TN1E3lh8zm80q7/+EkT9LO1VJS9e8AIgeDUHiiI+b0LIQmVHMJCTnsF/AzCMLcE1\n"
                        + "3MfcQIQ9mFIwDQYJKoZIhvcNAQELBQADggEBAHL3Wr6xYCD5KWoEojK1Gv0+Q2Qm\n"
                        + "0lt7UicqZIRELGZIlFfjRQ6BnmAaC9vgZlz5jrUPoFbeKdT3qnJ60x+776o0eGBC\n"
                        + "769KiXRtswoG6i5wHv0kG+muN4210kWPgGwsnNsHNuuGTQwRaJlWkshLs+1cwS+1\n"
                        + "NpXy1LP2FRkielrjEh3Fs6i04YRzbTcZCsCVilUhqnEVveUBI25dI92jWn9GPJOo\n"
                        + "bhsJ6nbuegrNlppEIC2I85E/x+dWxjo+0/VSX8jszEihhHDDqHiNoBWrumB0AsZ8\n"
                        + "WkAsUub+rmEab24VFBhpM/JmdEknA5wegI88bX+KL/idCXNmjmRPtE+rpDY=\n"
                        + "-----END CERTIFICATE-----";
                    String caKeyLite = "-----BEGIN CERTIFICATE-----\n"
                        + "MIIGqjCCBZKgAwIBAgIQDVfZwprD/9aizFu6H+ONZDANBgkqhkiG9w0BAQsFADBe\n"
                        + "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\n"
                        + "d3cuZGlnaWNlcnQuY29tMR0wGwYDVQQDExRHZW9UcnVzdCBSU0EgQ0EgMjAxODAe\n"
                        + "Fw0xODA2MTQwMDAwMDBaFw0yMDA2MTMxMjAwMDBaMIGRMQswCQYDVQQGEwJDTjEQ\n"
                        + "MA4GA1UEBxMHQmVpamluZzEsMCoGA1UECgwj5paw5rWq572R5oqA5pyvKOS4reWb\n"
                        + "vSnmnInpmZDlhazlj7gxKjAoBgNVBAsTIVNpbmEuY29tIFRlY2hub2xvZ3koQ2hp\n"
                        + "bmEpQ28uLGx0ZDEWMBQGA1UEAxMNbGl0ZS53ZWliby5jbjCCASIwDQYJKoZIhvcN\n"
                        + "AQEBBQADggEPADCCAQoCggEBAMvsY1egLDL6f/SFPr+wiWcxjYb3uS0hGpqQUCyA\n"
                        + "UED5kYwItQWnrkgsXbDtg6A3tC5pJ8oZsZXzmdgxYATWOo3HutPfZJnRFdZr1a5t\n"
                        + "cc+5UUJ46HeMUqyf/CdGDxbiDytRS8/AopW8S0TjzrXa4UuLUobTaMJaMEIwCKq9\n"
                        + "nHy03vlxmu1TwORan4nvpDCcE1osYa/AK6AcCAvY1Exn0jTZ6Qad+lMSizehTb/p\n"
                        + "ARj58N+VcDBKiYfvLujanad8LVy6X5HBOw0tHsfCUL2/F0PI7A1qMuWSK1hbOvWG\n"
                        + "GLlNAa8IXx9j+0CjymX7pPGSdCwOFNFI1fxMlmQeWvuK52UCAwEAAaOCAy4wggMq\n"
                        + "MB8GA1UdIwQYMBaAFJBY/7CcdahRVHex7fKjQxY4nmzFMB0GA1UdDgQWBBTGHYPD\n"
                        + "+HPQ1azx27skDjDDKhPDiDApBgNVHREEIjAggg1saXRlLndlaWJvLmNugg8qLmxp\n"
                        + "dGUud2VpYm8uY24wDgYDVR0PAQH/BAQDAgWgMB0GA1UdJQQWMBQGCCsGAQUFBwMB\n"
                        + "BggrBgEFBQcDAjA/BgNVHR8EODA2MDSgMqAwhi5odHRwOi8vY2RwMS5kaWdpY2Vy\n"
                        + "dC5jb20vR2VvVHJ1c3RSU0FDQTIwMTguY3JsMEwGA1UdIARFMEMwNwYJYIZIAYb9\n"
                        + "bAEBMCowKAYIKwYBBQUHAgEWHGh0dHBzOi8vd3d3LmRpZ2ljZXJ0LmNvbS9DUFMw\n"
                        + "CAYGZ4EMAQICMHQGCCsGAQUFBwEBBGgwZjAlBggrBgEFBQcwAYYZaHR0cDovL29j\n"
                        + "c3AxLmRpZ2ljZXJ0LmNvbTA9BggrBgEFBQcwAoYxaHR0cDovL2NhY2VydHMuZ2Vv\n"
                        + "dHJ1c3QuY29tL0dlb1RydXN0UlNBQ0EyMDE4LmNydDAJBgNVHRMEAjAAMIIBfAYK\n"
                        + "KwYBBAHWeQIEAgSCAWwEggFoAWYAdACkuQmQtBhYFIe7E6LMZ3AKPDWYBPkb37jj\n"
                        + "d80OyA3cEAAAAWP75ndkAAAEAwBFMEMCH2zVQPygt5u2p+X+LmyA0rm/ZgQJzT0p\n"
                        + "H+SQByNYwBACIEZcmsiGPb7jnzsMVZSBVqduylLv13zn+O3E5lUbtC7QAHUAh3W/\n"
                        + "51l8+IxDmV+9827/Vo1HVjb/SrVgwbTq/16ggw8AAAFj++Z4JgAABAMARjBEAiA8\n"
                        + "E+a7d25vvtn8bSxOHrb1rZQWYUDNE9PECCZNKWw2cAIgVML4G3k5HccQD1Q+C2e2\n"
                        + "wHbvgVJfvleanvzsVyeXlhYAdwC72d+8H4pxtZOUI5eqkntHOFeVCqtS6BqQlmQ2\n"
                        + "jh7RhQAAAWP75nguAAAEAwBIMEYCIQCG9MuKyoR9uAspodqr0FJhVDSP4gi21K7W\n"
                        + "fgGlDy69jgIhANJ1fS5MzUkfLR94AaA7Rmyjut0ZYYvWxLtvnOTHfB1xMA0GCSqG\n"
                        + "SIb3DQEBCwUAA4IBAQAqNseAPVnxnYPFOiJhej9O2jWSK1spcRFrd7GRWgfGBwkm\n"
                        + "4iSkOqiY8oJj9087+AD9kpV0UUbgssbRIsl4pzF350QCssIStuWZ/XoduU/Ng/UM\n"
                        + "Kz5wALziLAEIKFXewp5Prxq0UDgGcKqsUlpjAvTPHXoyCIYjIhz95HNl06GPjRXh\n"
                        + "azttuo80W39N/94F6Ekua3txhbTb7ZxuT+4alcyBcA1963mBDMONhSlRHvTJ6Yjn\n"
                        + "+cKbc7hrbiTGn7R+wRaJ8i3redhIlIDhLsnjjHHIANzKxr7nx8szfR/fWuBvRp5J\n"
                        + "DEr+o7vSHNOzHjabcOnbB5xhQXAmjFH2r92kuJ4b\n"
                        + "-----END CERTIFICATE-----";
                // A CertificateException from either parse jumps to the fallback in the catch.
                Certificate ca = parseCertificate(caKey);
                Certificate cal = parseCertificate(caKeyLite);

                String keyStoreType = KeyStore.getDefaultType();
                KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                // load(null, null) initializes an empty store; setCertificateEntry throws
                // KeyStoreException on a store that was never loaded.
                keyStore.load(null, null);
                // Aliases only need to be distinct within the store; reusing one would replace the
                // earlier entry.
                keyStore.setCertificateEntry("kylin", ca);
                keyStore.setCertificateEntry("kylinlite", cal);

                sslSocketFactory = new PinnedSocketFactory(keyStore);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    SSLContext context = SSLContext.getDefault();
                    sslSocketFactory = context.getSocketFactory();
                } catch (NoSuchAlgorithmException e1) {
                    e1.printStackTrace();
                    sslSocketFactory = (SSLSocketFactory)SSLSocketFactory.getDefault();
                }
            }
        }
        return sslSocketFactory;
    }
	
	/**
	 * Converts the PEM text to bytes with ISO-8859-1, one byte per character for this ASCII text,
	 * and lets the X.509 CertificateFactory decode the Base64 between the markers. The stream is
	 * closed in finally even when parsing throws.
	 */
	private static Certificate parseCertificate(String ca) throws IOException, CertificateException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream cert = new BufferedInputStream(new ByteArrayInputStream(ca.getBytes("ISO-8859-1")));
        try {
            return cf.generateCertificate(cert);
        } finally {
            cert.close();
        }
	}
	
	/**
	 * Re-posts each callback to the main thread through one static Handler bound to the main
	 * Looper, so the delegate runs on the UI thread in posting order. The notifier objects receive
	 * this proxy rather than the delegate.
	 */
	static class CallbackProxy implements ResponseListener {
		private static final Handler mainHandler = new Handler(Looper.getMainLooper());
		ResponseListener delegate;
		
		public CallbackProxy(ResponseListener delegate) {
			this.delegate = delegate;
		}

		@Override
		public void onStart() {
			mainHandler.post(new StartNotifier(this));
		}

		@Override
		public void onProgress(byte[] data, int offset, int length,
				int contentLength) {
			// Posts one message for each chunk read in execute.
			mainHandler.post(new DataNotifier(this, data,
					offset, length,
					contentLength));
		}

		@Override
		public void onComplete(RawResponse response) {
			mainHandler.post(new ResponseNotifier(this, response));
		}
	}
	
	/**
	 * Milliseconds; a value of zero or less keeps openConnection's 10 s default. Takes effect on
	 * the next execute.
	 */
	public void setConnectTimeout(int timeout) {
		connectTimeout = timeout;
	}
	
	/**
	 * Milliseconds; a value of zero or less keeps openConnection's 15 s default. Takes effect on
	 * the next execute.
	 */
	public void setReadTimeout(int timeout) {
		readTimeout = timeout;
	}
}
