// Stand-in for the native ad templates (not served here): with no ad ever loaded, it stays as the layout declares it.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
