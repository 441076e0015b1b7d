/*
 * Request body holding five strings for adding a product: type name, user code, manufacturer name,
 * product name and aipuducttype. All are set once by the constructor with no checks.
 */
package com.ex.ltech.hongwai.vo;

public class AddProductReqVo {

    String producttypename ;
    String usercode ;
    String manufacturername ;
    String productname ;
    String aipuducttype;

    public AddProductReqVo(String producttypename, String usercode, String manufacturername, String productname, String aipuducttype) {
        this.producttypename = producttypename;
        this.usercode = usercode;
        this.manufacturername = manufacturername;
        this.productname = productname;
        this.aipuducttype = aipuducttype;
    }
}
