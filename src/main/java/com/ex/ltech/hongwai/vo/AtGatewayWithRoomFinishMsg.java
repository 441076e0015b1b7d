/*
 * Empty marker type with no fields, so only its type carries meaning.
 */
package com.ex.ltech.hongwai.vo;

public class AtGatewayWithRoomFinishMsg {

}
