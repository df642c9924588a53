/*
 * Holds one shared instance that decrypts a request whose map carries an encrypted text and an
 * encrypted key, and reports the outcome as JSON with "code", "data" and "msg". decryptText checks
 * both values against the supplied keys. Only if that check passes does it decrypt the key with
 * RSA and the private key, then decrypt the text with AES under that key, turn the hex result into
 * a string and parse it as JSON. getKeyMap returns RSA.generateKeyPair's map.
 */
package com.garnovex.sthcloud.common.encrypt;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.garnovex.sthcloud.common.encrypt.util.AES;
import com.garnovex.sthcloud.common.encrypt.util.ConvertUtils;
import com.garnovex.sthcloud.common.encrypt.util.EncryUtil;
import com.garnovex.sthcloud.common.encrypt.util.RSA;

import java.util.Map;

public class EncryptOperationInstance{

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily, and the JVM's class initialisation makes that creation thread-safe.
     */
    private static final class AuthInstanceHolder {
        static final EncryptOperationInstance INSTANCE = new EncryptOperationInstance();
    }

    public static EncryptOperationInstance getInstance() {
        return EncryptOperationInstance.AuthInstanceHolder.INSTANCE;
    }

    /**
     * 解密密文
     *
     * @param paramsMaps 中包括加密文本、加密秘钥
     */
    public JSONObject decryptText(String publicKey, String privateKey, Map<String, String> paramsMaps) {
        // The result starts as success ("0" with empty data and msg); each failure path overwrites
        // code with "-1" and fills msg.
        JSONObject rtnJsonObject = new JSONObject();
        rtnJsonObject.put("code", "0");
        rtnJsonObject.put("data", "");
        rtnJsonObject.put("msg", "");

        String plainText = "";
        try {
            String encryptText = paramsMaps.get("encryptText");
            String encryptKey = paramsMaps.get("encryptKey");
            if (!EncryUtil.checkDecryptAndSign(encryptText, encryptKey, publicKey, privateKey)) { //签名校验
                rtnJsonObject.put("code", "-1");
                rtnJsonObject.put("msg", "签名校验失败");
                return rtnJsonObject;
            }

            // The key has to be recovered before the AES step, because the text is decrypted under
            // this key.
            String decryperKey = RSA.decrypt(encryptKey, privateKey);
            plainText = ConvertUtils.hexStringToString(AES.decryptFromBase64(encryptText, decryperKey));
            // JSON.parse returns an object or an array depending on the plaintext; a parse error
            // is handled by the catch below.
            rtnJsonObject.put("data", JSON.parse(plainText));
            return rtnJsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            rtnJsonObject.put("code", "-1");
            rtnJsonObject.put("msg", "解密异常：" + e.getMessage());
            return rtnJsonObject;
        }
    }

    public Map<String, String> getKeyMap() {
        return RSA.generateKeyPair();
    }
}
