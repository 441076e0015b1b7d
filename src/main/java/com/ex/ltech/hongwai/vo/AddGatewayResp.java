package com.ex.ltech.hongwai.vo;

/**
 * The same answer as {@link AddGatewayRespVo}, under the name the gateway-rename code uses.
 */
public class AddGatewayResp extends AddGatewayRespVo {
}
