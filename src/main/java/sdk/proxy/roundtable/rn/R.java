package sdk.proxy.roundtable.rn;

public final class R {
    private R() {
    }

    public final static class string {
        private string() {
        }

        public static final int app_name = 2131034121;
    }

    public final static class xml {
        private xml() {
        }

        public static final int update_provider_paths = 2131886085;
    }
}
