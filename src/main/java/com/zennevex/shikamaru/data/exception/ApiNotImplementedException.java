package com.zennevex.shikamaru.data.exception;

/**
 * 接口还没实现
 */
public class ApiNotImplementedException extends Exception { }
