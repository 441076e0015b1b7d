/*
 * Empty response type with no fields or methods.
 */
package com.ex.ltech.hongwai.vo;

public class GetBrandRespVo {

}
