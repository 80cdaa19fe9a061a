package channel;

/**
 * QQ钱包支付的配置：下单时记下的 QQ钱包 appId
 */
public final class SdkConfig {
    public enum Settings {
        INSTANCE;

        public String qqWalletAppId;
    }
}
