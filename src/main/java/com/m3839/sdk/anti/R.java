package com.m3839.sdk.anti;

public final class R {
    private R() {}

    public static final class attr {
        public static final int a = 2130903365;

        private attr() {}
    }

    public static final class drawable {
        public static final int a;
        public static final int b;
        public static final int c;
        public static final int d;
        public static final int e;
        public static final int f;
        public static final int g;
        public static final int h;
        public static final int i;
        public static final int j;
        public static final int k;
        public static final int l;
        public static final int m;
        public static final int n;
        public static final int o;
        public static final int p;
        public static final int q;
        public static final int r;

        static {
            a = 2131165428;
            b = 2131165429;
            c = 2131165435;
            d = 2131165436;
            e = 2131165437;
            f = 2131165438;
            g = 2131165439;
            h = 2131165440;
            i = 2131165441;
            j = 2131165447;
            k = 2131165457;
            l = 2131165458;
            m = 2131165481;
            n = 2131165482;
            o = 2131165483;
            p = 2131165488;
            q = 2131165489;
            r = 2131165492;
        }

        private drawable() {}
    }

    public static final class id {
        public static final int a;
        public static final int b;
        public static final int c;
        public static final int d;
        public static final int e;
        public static final int f;
        public static final int g;
        public static final int h;
        public static final int i;
        public static final int j;
        public static final int k;
        public static final int l;
        public static final int m;
        public static final int n;
        public static final int o;
        public static final int p;
        public static final int q;
        public static final int r;
        public static final int s;
        public static final int t;
        public static final int u;
        public static final int v;
        public static final int w;
        public static final int x;
        public static final int y;
        public static final int z;

        static {
            a = 2131231069;
            b = 2131231072;
            c = 2131231083;
            d = 2131231084;
            e = 2131231089;
            f = 2131231107;
            g = 2131231110;
            h = 2131231114;
            i = 2131231130;
            j = 2131231131;
            k = 2131231134;
            l = 2131231138;
            m = 2131231141;
            n = 2131231189;
            o = 2131231220;
            p = 2131231223;
            q = 2131231227;
            r = 2131231371;
            s = 2131231376;
            t = 2131231415;
            u = 2131231441;
            v = 2131231442;
            w = 2131231445;
            x = 2131231448;
            y = 2131231452;
            z = 2131231463;
        }

        private id() {}
    }

    public static final class layout {
        public static final int a;
        public static final int b;
        public static final int c;
        public static final int d;
        public static final int e;
        public static final int f;
        public static final int g;
        public static final int h;
        public static final int i;
        public static final int j;

        static {
            a = 2131427507;
            b = 2131427508;
            c = 2131427509;
            d = 2131427510;
            e = 2131427511;
            f = 2131427512;
            g = 2131427513;
            h = 2131427514;
            i = 2131427515;
            j = 2131427524;
        }

        private layout() {}
    }

    public static final class string {
        public static final int a;
        public static final int b;
        public static final int c;
        public static final int d;
        public static final int e;
        public static final int f;
        public static final int g;
        public static final int h;
        public static final int i;
        public static final int j;
        public static final int k;
        public static final int l;
        public static final int m;
        public static final int n;
        public static final int o;
        public static final int p;
        public static final int q;
        public static final int r;
        public static final int s;
        public static final int t;
        public static final int u;
        public static final int v;
        public static final int w;
        public static final int x;

        static {
            a = 2131689667;
            b = 2131689668;
            c = 2131689669;
            d = 2131689670;
            e = 2131689671;
            f = 2131689672;
            g = 2131689673;
            h = 2131689674;
            i = 2131689675;
            j = 2131689676;
            k = 2131689677;
            l = 2131689678;
            m = 2131689679;
            n = 2131689680;
            o = 2131689681;
            p = 2131689682;
            q = 2131689683;
            r = 2131689684;
            s = 2131689685;
            t = 2131689686;
            u = 2131689687;
            v = 2131689688;
            w = 2131689689;
            x = 2131689690;
        }

        private string() {}
    }

    public static final class style {
        public static final int a = 2131755239;
        public static final int b = 2131755240;

        private style() {}
    }

    public static final class styleable {
        public static final int b = 0;
        public static final int[] a = {2130903365};

        private styleable() {}
    }

    public static final class xml {
        public static final int a = 2131886089;

        private xml() {}
    }

}
