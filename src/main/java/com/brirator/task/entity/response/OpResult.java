/*
 * Base of server responses: res holds the status, and time and sign let isVerified check that the
 * answer was signed with the game's key. isVerified recomputes an MD5 over the status code, the
 * time and a key read from string resources, then compares it with sign. Subclasses add their own
 * payload fields on top.
 */
package com.brirator.task.entity.response;

import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.ResourceUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 服务器返回结果基类：res 为状态，time 与 sign 用来校验返回是否来自服务器
 */
public class OpResult {

    protected BaseResult res;
    protected String extArgs;
    protected long time;
    protected String sign;

    public BaseResult getRes() {
        return res;
    }

    public void setRes(BaseResult res) {
        this.res = res;
    }

    public void setExtArgs(String extArgs) {
        this.extArgs = extArgs;
    }

    /**
     * sign 等于 md5(res.code + "" + time + key) 的小写十六进制时校验通过，key 为 string 资源 briraTorKey
     */
    public boolean isVerified() {
        String key = ResourceUtil.findStringByName("briraTorKey");
        // Example: code 0, time 1700 and key k hash the text "01700k", giving 32 lowercase hex
        // characters. A null res throws NullPointerException here.
        return md5(res.getCode() + "" + time + key).equals(sign);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives a value from 0 to 255, so each byte prints as exactly two hex
                // digits; -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Errors are logged and an empty string is returned instead of being thrown.
            LyLog.e(e, "md5 failed");
            return "";
        }
    }
}
