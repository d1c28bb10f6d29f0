/*
 * Checked exception with only no-argument and message constructors, signalling an unwanted HTTP
 * status.
 */
package cn.selvonia.common.http.callback;

/**
 * 错误http状态码
 */
public class HttpStatusException extends Exception {

  public HttpStatusException() {
    super();
  }

  public HttpStatusException(String message) {
    super(message);
  }
}
