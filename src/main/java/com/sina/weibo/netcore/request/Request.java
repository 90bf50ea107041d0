/*
 * Holds one network request: URL, method, optional body, callback, protocol, host code, tag and
 * retry and cancel state. Instances come only from Builder.build, which copies the builder's
 * fields and gives each new request a fresh tid. newBuilder goes the other way, so a request can
 * be copied and changed. Fields set after construction, such as start time, waiting count and the
 * poll flag, are plain mutable state for whoever sends the request.
 */
package com.sina.weibo.netcore.request;

import com.sina.weibo.netcore.Protocol;
import com.sina.weibo.netcore.Utils.TidGenerator;
import com.sina.weibo.netcore.interfaces.CallBack;

public class Request {

  private long tid;// request id from TidGenerator
  private String url;
  private RequestBody body;
  private String method;

  private CallBack callBack;

  private Protocol protocol;// http 网络协议版本，socket网络协议版本
  private int hostcode;

  private Object tag;

  private boolean retry;
  private int retryCount;
  private boolean cancel;
  private long start_time;

  private int waitingRequestCount;// 请求开始时，等待的请求数目

  private boolean isPollMessage;// 判断是否是轮询消息

  /**
   * Called once from the constructor, so every built request, including one rebuilt through
   * newBuilder, gets its own id.
   */
  protected void initTid() {
    tid = TidGenerator.generateTid();
  }

  Request(Builder builder) {
    this.url = builder.url;
    this.method = builder.method;
    this.body = builder.body;
    // With no tag given, the request is its own tag, so tag() never returns null.
    this.tag = (builder.tag != null) ? builder.tag : this;
    this.callBack = builder.callback;
    this.protocol = builder.protocol;
    this.retry = builder.retry;
    this.cancel = builder.cancel;
    this.retryCount = builder.retryCount;
    this.hostcode = builder.hostcode;
    initTid();
  }

  public long getStart_time() {
    return start_time;
  }

  public void setStart_time(long start_time) {
    this.start_time = start_time;
  }

  public void setWaitingRequestCount(int waitingRequestCount) {
    this.waitingRequestCount = waitingRequestCount;
  }

  public int getWaitingRequestCount() {
    return waitingRequestCount;
  }

  public RequestBody body() {
    return body;
  }

  public Object tag() {
    return tag;
  }

  public String url() {
    return url;
  }

  public String method() {
    return method;
  }

  public long getTid() {
    return tid;
  }

  /**
   * The copy takes url, method, body, tag, protocol, retry, cancel and retryCount, but not the
   * callback or hostcode. The rebuilt request therefore has no callback until setCallBack, and its
   * hostcode falls back to 1000 unless set again. Because a missing tag was already defaulted, a
   * rebuilt request keeps the old request as its tag.
   */
  public Builder newBuilder() {
    return new Builder(this);
  }

  public CallBack getCallBack() {
    return callBack;
  }

  public void setCallBack(CallBack callBack) {
    this.callBack = callBack;
  }

  public boolean isCancel() {
    return cancel;
  }

  public void setCancel(boolean cancel) {
    this.cancel = cancel;
  }

  public void setProtocol(Protocol protocol) {
    this.protocol = protocol;
  }

  public Protocol getProtocol() {
    return protocol;
  }

  public boolean isRetry() {
    return retry;
  }

  public void setRetry(boolean retry) {
    this.retry = retry;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public void setRetryCount(int retryCount) {
    this.retryCount = retryCount;
  }

  public int getHostcode() {
    return hostcode;
  }

  public void setPollMessage(boolean pollMessage) {
    isPollMessage = pollMessage;
  }

  public boolean isPollMessage() {
    return isPollMessage;
  }

  public static class Builder {

    /**
     * Used when hostcode is never called.
     */
    private final int DEFAULT_HOSTCODE = 1000;

    String url;
    int hostcode = DEFAULT_HOSTCODE;
    RequestBody body;
    /**
     * Requests default to get with no body.
     */
    String method = "get";
    CallBack callback;
    Object tag;
    boolean retry = false;
    boolean cancel;
    long start_time;
    int retryCount;
    Protocol protocol;

    public Builder() {
    }

    Builder(Request request) {
      this.url = request.url;
      this.method = request.method;
      this.body = request.body;
      this.tag = request.tag;
      this.protocol = request.protocol;
      this.retry = request.retry;
      this.cancel = request.cancel;
      this.retryCount = request.retryCount;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder hostcode(int hostcode) {
      this.hostcode = hostcode;
      return this;
    }

    public Builder protocol(Protocol protocol) {
      this.protocol = protocol;
      return this;
    }

    public Builder retryCount(int retryCount) {
      this.retryCount = retryCount;
      return this;
    }

    public Builder cancel(boolean cancel) {
      this.cancel = cancel;
      return this;
    }

    /**
     * Clears any body set earlier, since get passes null.
     */
    public Builder get() {
      return method("get", null);
    }

    public Builder post(RequestBody body) {
      return method("post", body);
    }

    public Builder tag(Object tag) {
      this.tag = tag;
      return this;
    }

    /**
     * Method and body are set together, and the method string is stored as given, for example
     * "post" from post(body).
     */
    public Builder method(String method, RequestBody body) {
      this.method = method;
      this.body = body;
      return this;
    }

    public Request build() {
      return new Request(this);
    }
  }
}
