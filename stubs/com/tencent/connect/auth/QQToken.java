// Stand-in for the Tencent QQ open SDK (com.tencent.connect.auth.QQToken), which no registry serves: the token of a
// QQ login, which never happens here.
package com.tencent.connect.auth;

public class QQToken {
}
