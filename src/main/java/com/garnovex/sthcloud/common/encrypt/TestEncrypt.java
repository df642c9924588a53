/*
 * Command-line run of one decryption from start to end. It builds the two key strings and a JSON
 * request text, then parses that text into a map. It passes these to the shared instance's
 * decryptText and prints the JSON result, which carries the decrypted data or a "-1" code with a
 * message.
 */
package com.garnovex.sthcloud.common.encrypt;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class TestEncrypt {

    public static void main(String[] args) {
        // This value goes to decryptText's publicKey parameter, which is used only in the check
        // before decryption.
        String LanchKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAj2yAPArfq+KIQVl0hTRq+sFkpR8995ouxxiNtW51xNyhfxbUvB0h15d+wCxTAtgCg0fyD5czPvSjYoWw1szW5QIJRWs9lOT5U997ZdWqFZZqvEhXQOcYsdka4a0wZLvrJVivyZ5sSmxlgcASebbIoCSSgPa2r7kDpIhh1Hr02hdWLQ8IhKigGzXykmMI0tRiEOGmLsJydx0gD6s9jWX4nhiUGW+ZfkVEjXxRZwfDGaKTm1KPY0sC3XNbyC8gT5d4f8VCw1UxJai05nLzgTqSnbmmjTA5TIP2kM33iDB2BtHFqOKGz8l6HsnnoOdwwfK/MdCksYHU3hTYVlz49U8uzwIDAQAB";
        // This value is passed to both the check and RSA.decrypt, so the key must be the
        // counterpart of the one that encrypted encryptKey.
        String privateKey = "PRIVATE_KEY_PLACEHOLDER";

        // The field names must be exactly "encryptText" and "encryptKey", because decryptText
        // looks them up by those names; a missing field yields null.
        String text = "{\"encryptText\":\"GY+6WVQEMyk2QLroFcDF5n/x5gZXztqlR7Y7WktDBxbTI3ZsZfwVHGKlk+DIVBgclnBJ/B2sNOFQZm6ax0tMJbFEZhrKtX9XjY3CuzQOAhDGAM35zdPkCrqpVn7f3BT0foY4ZuLD2TkRv5E6L9kJTvSp3MZJ4h4dO66CX0Jim/Ba+g3zP6glCpLQOyLI0exlenCU1MB2+etn1NrG+DD19I/0MkaGD6GM4ZrQbRFOZ6HWbTF/pN4d2D015muUgsXjEjR9dyXbBGpsXRK2XsnMSLrzg42BACdvoNFAQA5AIBZy0DuYwYQMs1tK09WkdptH0Hf5/wMS9bp4ETfW+aIQtb6Z6zCWJjWQ+iHeWDIqsJ/QWtAHE1GwQil0+Pd4I3IROfiGVbVxC+Xw0jcV9SPHpwyKBpZSlFjbZjKOylSm2I5UsQkacaby9vD3mFCBo41VAf+9jqADNx48N6IY4cwtUAAxc0nwyuECVcnsW3nJncF7Zcmc/pBb9vxXFD5JVfI0uxSRsEN0mYNXntraSv8IAn34KEHiAknk7GTT5675jt2o5cL8tX/xxggqHLHgcLZX7ZMKxdw2c524Zb8EpwPbmYCFIYN5Thq8r035lDjjbwEEjp7H6bxjKtmOkoXOTsIcYTkjLepIUQJXnUzyQdSkSYFt2deZE3i0QYgFx+//8ldijxhQnroYjrEgy7ceTMBZBbSaxs5y9EyT0Ky3LwGd+dJp4andBijX4NARV93lhPzqIBMEWQaUr4a0N/ZoI+EVHhPVKR4CQh/gw06UUORnE0vNb+xoo/Mfg4Jcae/N2ohwmRbG5NchLXZ+aXANOfKsZLOhLNVWfwM5VSkfgO1uL+jV8x5j5ppFJR7gyM+mfen56V+mNsEID2+Ews1IkPfohkIegvVUtNyDvsQSl1W/2seGhXwkEXXrZGo3WIuVLaPJS1Bc9P1vQfNdCoGTnfg8WTZamcSCZ6JU1hmthgj+18Cm2XTzZyuf9gxLKjGZprtRcKqWE+/oLbEBa9J6Py5QnJAKSLkTTRa2nRNu4QZ/U5R1/5jnbmtVASz9xzuqoggF/sN2QtAJJuPeiz8yZ/B9JcbPjQlpfpkORI5SPxYdRII9VY1cpmj9yoOJXH7zW8nUg0CIAwXeZUS1y34YbdpkyyuVqp7xmvM/Qe9OFD3q6c0UlQcC0RZNzH15JMHSM//au8T2BcL+TxG0qeoJ6x8H5/KgiLyTMkH9UrnuucJpdV+3OsPt2GFpcgSB26AxA0tGkw3P+xO1Cs277+h1CgeJFPCqDEZ11NSeTFi7MdU3Q9fIMzltaXK7QmeSz+xcMSh/o4tnnAYCxHH3RY3btjfcIsgenjQR+GAjmZf75I292Jpe96WYz0dTbTPHUEIS1Y3OvM7duaRCfX2NGkxcdCkDHI6DOh7uE474Q8AqeA+FsfQiq8EtZy6UDWvfxbTis14C57C/kDbA15LyQWqx1h5KKgS0oBdnEEIEsELo0gGJWOZC6FtDcXrBEtd0DNAzPF8=\",\"encryptKey\":\"JfNCm8yWDQZB3xK1L3LZb7XiLP9vBjbwRtq5ZZQc9AidoeIJxedUCBFpwBQ00LqP1bvBq0QcfRg3C2tOeymWcIgPnv+vzHk8LiH0vIeifS5DlvJ2yDPVminJhqtd7ghXaA8H54aAlJG2vIcJ6j+NJ84Yj271QRXamtxtqfHRKRWGiFieJS1+alHjuLGQ55oapC/9J/w5jeV4zUZ5Wa5CprZl1aEGi2uPLmoy9Ikx38nAWjWKSKREVa7AvjoLG07ILY3BgUOHTWqr+J/DC4sv5s4y89lGx5NaLQ04dI5RYY1vC/I8Z+ghgAMV0TabLLIWByDAwOdX8QEE9vp+Q5hTLl==\"}";
        // The raw Map is passed unchecked where Map<String, String> is expected; this works here
        // because both JSON values are string literals.
        Map paramMap = JSON.parseObject(text, Map.class);

        // The JSONObject result is held as its JSON supertype, which still provides toJSONString.
        JSON jsonObject = EncryptOperationInstance.getInstance().decryptText(LanchKey, privateKey, paramMap);

        // The printed text shows code "0" with the parsed data on success, or code "-1" with the
        // failure reason in msg.
        System.out.println("解密结果：" + jsonObject.toJSONString());
    }
}
