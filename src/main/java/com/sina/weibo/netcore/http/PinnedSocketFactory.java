/*
 * An SSLSocketFactory whose trust decisions come from a TrustManagerFactory set up with the given
 * KeyStore. Every socket method passes straight through to that SSLContext's factory, so all
 * sockets share the same trust.
 */
package com.sina.weibo.netcore.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS sockets that trust only the certificates of the given key store.
 */
public class PinnedSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;

    public PinnedSocketFactory(KeyStore trusted) throws GeneralSecurityException {
        // Initialising the factory with the key store means certificates are checked against that
        // store instead of the system's.
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers and a null SecureRandom mean no client certificate and the default
        // source of randomness.
        context.init(null, trust.getTrustManagers(), null);
        delegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an existing socket, such as one already connected through a proxy.
        // autoClose makes closing the TLS socket close the underlying one too.
        return delegate.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
