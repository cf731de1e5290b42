/*
 * Event carrying a WeChat SDK BaseResp, a code string and an int result code, each through its own
 * getter and setter.
 */
package com.zennevex.shikamaru.presentation.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WeChatRespEvent implements EventInterface {

    private BaseResp mBaseResp;

    private String code;

    private int result_code;

    public BaseResp getBaseResp() {
        return mBaseResp;
    }

    public void setBaseResp(BaseResp baseResp) {
        this.mBaseResp = baseResp;
    }

    public String getCode() {
        return code;
    }

    /**
     * setCode and setResult_code return this so they can be chained, e.g. new
     * WeChatRespEvent().setCode(c).setResult_code(0); setBaseResp returns void and cannot be
     * chained.
     */
    public WeChatRespEvent setCode(String code) {
        this.code = code;
        return this;
    }

    public int getResult_code() {
        return result_code;
    }

    public WeChatRespEvent setResult_code(int result_code) {
        this.result_code = result_code;
        return this;
    }
}
