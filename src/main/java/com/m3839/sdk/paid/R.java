package com.m3839.sdk.paid;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int a = 2130903365;

        private attr() {
        }
    }

    public static final class color {
        public static final int a = 2131034236;
        public static final int b = 2131034237;
        public static final int c = 2131034238;
        public static final int d = 2131034239;
        public static final int e = 2131034240;
        public static final int f = 2131034241;
        public static final int g = 2131034244;

        private color() {
        }
    }

    public static final class drawable {
        public static final int A = 2131165492;
        public static final int a = 2131165428;
        public static final int b = 2131165429;
        public static final int c = 2131165430;
        public static final int d = 2131165431;
        public static final int e = 2131165432;
        public static final int f = 2131165435;
        public static final int g = 2131165436;
        public static final int h = 2131165437;
        public static final int i = 2131165438;
        public static final int j = 2131165439;
        public static final int k = 2131165440;
        public static final int l = 2131165441;
        public static final int m = 2131165447;
        public static final int n = 2131165454;
        public static final int o = 2131165457;
        public static final int p = 2131165458;
        public static final int q = 2131165459;
        public static final int r = 2131165460;
        public static final int s = 2131165461;
        public static final int t = 2131165462;
        public static final int u = 2131165481;
        public static final int v = 2131165482;
        public static final int w = 2131165483;
        public static final int x = 2131165484;
        public static final int y = 2131165488;
        public static final int z = 2131165489;

        private drawable() {
        }
    }

    public static final class id {
        public static final int A = 2131231404;
        public static final int B = 2131231405;
        public static final int C = 2131231406;
        public static final int D = 2131231407;
        public static final int E = 2131231408;
        public static final int F = 2131231415;
        public static final int G = 2131231423;
        public static final int H = 2131231441;
        public static final int I = 2131231442;
        public static final int J = 2131231445;
        public static final int K = 2131231448;
        public static final int L = 2131231452;
        public static final int M = 2131231463;
        public static final int a = 2131231069;
        public static final int b = 2131231072;
        public static final int c = 2131231074;
        public static final int d = 2131231075;
        public static final int e = 2131231076;
        public static final int f = 2131231083;
        public static final int g = 2131231084;
        public static final int h = 2131231089;
        public static final int i = 2131231107;
        public static final int j = 2131231110;
        public static final int k = 2131231114;
        public static final int l = 2131231130;
        public static final int m = 2131231131;
        public static final int n = 2131231134;
        public static final int o = 2131231138;
        public static final int p = 2131231141;
        public static final int q = 2131231185;
        public static final int r = 2131231186;
        public static final int s = 2131231187;
        public static final int t = 2131231188;
        public static final int u = 2131231189;
        public static final int v = 2131231220;
        public static final int w = 2131231223;
        public static final int x = 2131231227;
        public static final int y = 2131231371;
        public static final int z = 2131231376;

        private id() {
        }
    }

    public static final class layout {
        public static final int a = 2131427507;
        public static final int b = 2131427508;
        public static final int c = 2131427509;
        public static final int d = 2131427510;
        public static final int e = 2131427511;
        public static final int f = 2131427512;
        public static final int g = 2131427513;
        public static final int h = 2131427514;
        public static final int i = 2131427515;
        public static final int j = 2131427524;
        public static final int k = 2131427570;

        private layout() {
        }
    }

    public static final class string {
        public static final int a = 2131689667;
        public static final int b = 2131689668;
        public static final int c = 2131689669;
        public static final int d = 2131689670;
        public static final int e = 2131689671;
        public static final int f = 2131689672;
        public static final int g = 2131689673;
        public static final int h = 2131689674;
        public static final int i = 2131689675;
        public static final int j = 2131689676;
        public static final int k = 2131689677;
        public static final int l = 2131689678;
        public static final int m = 2131689679;
        public static final int n = 2131689680;
        public static final int o = 2131689681;
        public static final int p = 2131689682;
        public static final int q = 2131689683;
        public static final int r = 2131689684;
        public static final int s = 2131689685;
        public static final int t = 2131689686;
        public static final int u = 2131689687;
        public static final int v = 2131689688;
        public static final int w = 2131689689;
        public static final int x = 2131689690;

        private string() {
        }
    }

    public static final class style {
        public static final int a = 2131755239;
        public static final int b = 2131755240;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] a = new int[]{2130903365};
        public static final int b = 0;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int a = 2131886089;

        private xml() {
        }
    }

}
