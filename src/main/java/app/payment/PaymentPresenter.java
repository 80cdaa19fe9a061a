/*
 * Connects PaymentView to the ApiClient. Each method starts one request, and its anonymous
 * callback drops the result if the view is finishing; otherwise it calls the matching view method.
 * Query and exchange replies carry an encrypted status string. That string is Base64-decoded,
 * decrypted with AES-CBC using the first 16 characters of the sign key, and parsed as an integer
 * for the view. Any failure in that decoding is reported to the view with code 1001.
 */
package app.payment;

import android.util.Base64;

import app.init.InitData;
import app.mvp.BasePresenter;

import com.m3839.sdk.common.bean.Result;

import core.RequestHandler;
import core.ResultCallback;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PaymentPresenter extends BasePresenter implements PresenterContract {
    public PaymentPresenter(PaymentView view) {
        super(view);
    }

    @Override
    public final RequestHandler createApi() {
        // The client gets this presenter as its contract. It implements ApiService, which the
        // casts below rely on.
        return new ApiClient(this);
    }

    public final void setGameInfo(String str, String str2) {
        ((ApiService) this.api).setGameInfo(str, str2);
    }

    public final void initSdk() {
        ((ApiService) this.api).initSdk(new ResultCallback() {
            @Override
            public final void onSuccess(Object obj) {
                Result initResponse = (InitResponse) obj;
                // A result that arrives after the view has started finishing is dropped, so
                // nothing is pushed to a closing screen.
                if (PaymentPresenter.this.view.isFinishing()) {
                    return;
                }
                ((PaymentView) PaymentPresenter.this.view).onInitSuccess((InitData) initResponse.getData());
            }

            @Override
            public final void onFailure(int i, String str) {
                if (PaymentPresenter.this.view.isFinishing()) {
                    return;
                }
                ((PaymentView) PaymentPresenter.this.view).onInitError(i, str);
            }
        });
    }

    /**
     * productCode is never sent. The callback holds it, together with currBarrier, and hands both
     * back to the view alongside the order data.
     */
    public final void getOrderId(final int currBarrier, final String productCode, String price) {
        ((ApiService) this.api).getOrderId(currBarrier, price, new ResultCallback() {
            @Override
            public final void onSuccess(Object obj) {
                Result orderIdResponse = (OrderIdResponse) obj;
                if (PaymentPresenter.this.view.isFinishing()) {
                    return;
                }
                ((PaymentView) PaymentPresenter.this.view).onOrderSuccess(currBarrier, productCode, (OrderIdData) orderIdResponse.getData());
            }

            @Override
            public final void onFailure(int i, String str) {
                if (PaymentPresenter.this.view.isFinishing()) {
                    return;
                }
                ((PaymentView) PaymentPresenter.this.view).onOrderError(i, str);
            }
        });
    }

    public final void queryOrder(int currBarrier) {
        ((ApiService) this.api).queryOrder(currBarrier, new ResultCallback() {
            @Override
            public final void onSuccess(Object obj) {
                Result statusResponse = (StatusResponse) obj;
                if (PaymentPresenter.this.view.isFinishing()) {
                    return;
                }
                try {
                    StatusData statusData = (StatusData) statusResponse.getData();
                    String str = statusData.status;
                    // payload layout: ciphertext, one skipped byte, then the 16-byte IV
                    byte[] decode = Base64.decode(str, 0);
                    // Only the first 16 characters of the sign key form the AES key, which makes
                    // it AES-128. A key shorter than 16 characters throws here and ends in
                    // onQueryError with 1001. getBytes uses the platform default charset.
                    String str2 = ((ApiService) PaymentPresenter.this.api).getKey().substring(0, 16);
                    byte[] bArr = new byte[16];
                    // The ciphertext length is the decoded length minus 17. Example: with 49
                    // decoded bytes, bytes 0 to 31 are ciphertext, byte 32 is skipped, and bytes
                    // 33 to 48 become the IV. Fewer than 17 bytes gives a negative array size and
                    // throws.
                    byte[] bArr2 = new byte[((decode.length - 16) - 1)];
                    System.arraycopy(decode, 0, bArr2, 0, decode.length - 16 - 1);
                    System.arraycopy(decode, decode.length - 16, bArr, 0, bArr.length);
                    // With NoPadding the ciphertext must be a whole number of 16-byte blocks, or
                    // doFinal throws. No padding is stripped, so fill bytes stay in the output.
                    // Mode 2 in init below is Cipher.DECRYPT_MODE.
                    Cipher instance = Cipher.getInstance("AES/CBC/NoPadding");
                    instance.init(2, new SecretKeySpec(str2.getBytes(), "AES"), new IvParameterSpec(bArr));
                    // trim removes leading and trailing characters up to the space character, zero
                    // bytes included, before Integer.parseInt. A non-numeric result throws
                    // NumberFormatException.
                    byte[] doFinal = instance.doFinal(bArr2);
                    ((PaymentView) PaymentPresenter.this.view).onQuerySuccess(Integer.parseInt(new String(doFinal, "UTF-8").trim()));
                } catch (Exception e) {
                    // Every failure from Base64 through parsing ends here and reaches the view as
                    // code 1001 with the exception message.
                    e.printStackTrace();
                    ((PaymentView) PaymentPresenter.this.view).onQueryError(1001, e.getMessage());
                }
            }

            @Override
            public final void onFailure(int i, String str) {
                // Failures from the handler keep their own code, either -1 or a value mapped by
                // ResultCodes.dlcCode.
                if (PaymentPresenter.this.view.isFinishing()) {
                    return;
                }
                ((PaymentView) PaymentPresenter.this.view).onQueryError(i, str);
            }
        });
    }

    public final void exchangeCode(int currBarrier, String activationCode) {
        ((ApiService) this.api).exchangeCode(currBarrier, activationCode, new ResultCallback() {
            @Override
            public final void onSuccess(Object obj) {
                Result statusResponse = (StatusResponse) obj;
                if (PaymentPresenter.this.view.isFinishing()) {
                    return;
                }
                try {
                    StatusData statusData = (StatusData) statusResponse.getData();
                    String str = statusData.status;
                    // payload layout: ciphertext, one skipped byte, then the 16-byte IV
                    byte[] decode = Base64.decode(str, 0);
                    // Uses the same key, byte layout and block-size rules as queryOrder; only the
                    // view methods differ.
                    String str2 = ((ApiService) PaymentPresenter.this.api).getKey().substring(0, 16);
                    byte[] bArr = new byte[16];
                    byte[] bArr2 = new byte[((decode.length - 16) - 1)];
                    System.arraycopy(decode, 0, bArr2, 0, decode.length - 16 - 1);
                    System.arraycopy(decode, decode.length - 16, bArr, 0, bArr.length);
                    Cipher instance = Cipher.getInstance("AES/CBC/NoPadding");
                    instance.init(2, new SecretKeySpec(str2.getBytes(), "AES"), new IvParameterSpec(bArr));
                    byte[] doFinal = instance.doFinal(bArr2);
                    ((PaymentView) PaymentPresenter.this.view).onExchangeSuccess(Integer.parseInt(new String(doFinal, "UTF-8").trim()));
                } catch (Exception e) {
                    // Any decoding, decryption or parsing failure reaches the view as code 1001.
                    e.printStackTrace();
                    ((PaymentView) PaymentPresenter.this.view).onExchangeError(1001, e.getMessage());
                }
            }

            @Override
            public final void onFailure(int i, String str) {
                if (PaymentPresenter.this.view.isFinishing()) {
                    return;
                }
                ((PaymentView) PaymentPresenter.this.view).onExchangeError(i, str);
            }
        });
    }
}
