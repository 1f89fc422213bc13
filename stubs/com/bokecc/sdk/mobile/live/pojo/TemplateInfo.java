// Stand-in for the live SDK's TemplateInfo, which a login hands back.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
}
