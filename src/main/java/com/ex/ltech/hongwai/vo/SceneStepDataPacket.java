/*
 * Holds the raw bytes of one scene step, either as three arrays for IR_TYPE or as one array for
 * RF_TYPE, together with a type tag.
 */
package com.ex.ltech.hongwai.vo;

/**
 * 场景步骤 数据包
 */
public class SceneStepDataPacket {
    public static final int IR_TYPE =0;
    public static final int RF_TYPE =1;
    byte[] keyIrparmas;
    byte[] keyIrOne;
    byte[] keyIrTwo;
    byte[] keyRf;
    /**
     * Changed only by setType, because the data setters leave it alone; it starts at 0, the
     * IR_TYPE value.
     */
    int type;
    public void setIrDataPacket(byte[]keyIrparmas,byte[]keyIrOne,byte[]keyIrTwo){
        this.keyIrparmas = keyIrparmas;
        this.keyIrOne = keyIrOne;
        this.keyIrTwo =keyIrTwo;
    }
    public void setType(int type){
        this.type = type;
    }
    public void setRfDataPacket(byte[]keyRf){
        this.keyRf = keyRf;
    }

    /**
     * The getters return the stored arrays themselves, not copies.
     */
    public byte[] getIrParmas(){
        return keyIrparmas;
    }
    public byte[] getKeyIrOne(){
        return keyIrOne;
    }
    public byte[] getKeyIrTwo(){
        return keyIrTwo;
    }
    public byte[] getKeyRf(){
        return keyRf;
    }
    public int getType(){
        return type;
    }
}
