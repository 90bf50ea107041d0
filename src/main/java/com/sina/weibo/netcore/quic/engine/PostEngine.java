/*
 * Keeps two long-link address lists, the ssl list for kind 2 and the tcp list for every other
 * kind. It fails every send and read with an exception, so each caller must handle
 * ConnectionStateException or IOException. setAddresses and setAddress override a kind's list, and
 * resetAddresses reloads it from WeiboNetCore.getHostList. flush and clearFailInfo have no effect.
 */
package com.sina.weibo.netcore.quic.engine;

import com.sina.weibo.netcore.WeiboNetCore;
import com.sina.weibo.netcore.exception.ConnectionStateException;
import com.sina.weibo.netcore.interfaces.PackageReadTimeCallBack;
import com.sina.weibo.netcore.model.AddressInfo;
import com.sina.weibo.netcore.quic.RequestPacket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The binary long-link engine of RequestDispatcher. The app never opens the long link, so it
 * keeps its addresses and refuses to send or read.
 */
public class PostEngine {
    private final WeiboNetCore netCore;
    private final List<AddressInfo> tcpAddresses = new ArrayList<>();
    private final List<AddressInfo> sslAddresses = new ArrayList<>();
    private long lastConnectTime;

    public PostEngine(WeiboNetCore netCore) {
        this.netCore = netCore;
    }

    /**
     * Any type other than 2, including 1, 3 and 4, selects the tcp list, so setting kind 4
     * overwrites the tcp addresses.
     */
    private List<AddressInfo> addresses(int type) {
        return type == 2 ? sslAddresses : tcpAddresses;
    }

    /**
     * Clears, then copies, so the list is replaced rather than extended. Passing the engine's own
     * list for that kind would empty it before the copy and leave it empty.
     */
    public void setAddresses(List<AddressInfo> list, int type) {
        addresses(type).clear();
        addresses(type).addAll(list);
    }

    /**
     * Cuts the kind's list down to one address, with host and port joined by a colon: ("h", 443,
     * 2) leaves the ssl list holding only "h:443" of kind 2.
     */
    public void setAddress(String host, int port, int type) {
        addresses(type).clear();
        addresses(type).add(new AddressInfo(host + ":" + port, type));
    }

    /**
     * Restores the list WeiboNetCore gives for the kind, which undoes an earlier setAddress or
     * setAddresses.
     */
    public void resetAddresses(int type) {
        setAddresses(netCore.getHostList(type), type);
    }

    /**
     * Throws on every call whatever the packet, as do sendBytes and readPackage below, so no data
     * is ever written or read here.
     */
    public void send(RequestPacket packet) throws ConnectionStateException {
        throw new ConnectionStateException("long link not connected");
    }

    public void sendBytes(byte[] data, long startTime) throws IOException {
        throw new IOException("long link not connected");
    }

    public byte[] readPackage(PackageReadTimeCallBack callBack) throws IOException {
        throw new IOException("long link not connected");
    }

    public long getLastConnectTime() {
        return lastConnectTime;
    }

    /**
     * Empty, as is clearFailInfo below; neither touches the address lists.
     */
    public void flush() {
    }

    public void clearFailInfo() {
    }
}
