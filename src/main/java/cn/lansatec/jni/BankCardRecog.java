/*
 * Singleton wrapper around the native bank card engine. getInstance lazily builds the single
 * instance and a NativeBankCard. createBankCardRecog opens a native handle and keeps it in
 * mHandleRecog, and doBankCardRecog runs one image frame through that handle, copying the fields
 * into a BankCardInfo. destroyBankCardRecog releases the handle, and both create and destroy also
 * call the inherited createCardHandle and destroyCardHandle. The handle is shared instance state,
 * so recognition uses whatever handle the last create left open.
 */
package cn.lansatec.jni;

import android.content.Context;

import cn.lansatec.Utils;

import java.util.HashMap;

public class BankCardRecog extends BankCardOCR {
    /**
     * volatile lets the double-checked locking in getInstance publish fully built objects to other
     * threads.
     */
    private static volatile BankCardRecog bankCardRecog;
    private static volatile NativeBankCard nativeBankCard;

    /***
     * 成员变量
     */
    public long mHandleRecog = 0;

    /**
     * 返回银行卡引擎版本
     *
     * @return 版本号
     */
    public static String getCardRecogVersion() {
        return NativeBankCard.getBankCardVersion();
    }

    /**
     * 获取类的实例，单例模式
     */
    public static BankCardRecog getInstance() {
        // Checked once without the lock, then again inside it, so two threads passing the first
        // check together still create only one instance.
        if (bankCardRecog == null) {
            synchronized (BankCardRecog.class) {
                if (bankCardRecog == null) {
                    bankCardRecog = new BankCardRecog();
                }
            }
        }
        // The native helper gets its own separate check. The method returns bankCardRecog either
        // way.
        if (nativeBankCard == null) {
            synchronized (BankCardRecog.class) {
                if (nativeBankCard == null) {
                    nativeBankCard = new NativeBankCard();
                }
            }
        }
        return bankCardRecog;
    }

    /**
     * 初始化银行卡识别句柄
     *
     * @param context：内部使用
     * @param model:模型文件夹
     * @param key:授权文件
     * @return 返回卡句柄
     */
    public long createBankCardRecog(Context context, String model, String key) {
        // Any earlier handle is released first, so calling create twice does not leave the old
        // native handle open.
        if (0 != mHandleRecog) {
            NativeBankCard.unInitBankCard(mHandleRecog);
            mHandleRecog = 0;
        }
        mHandleRecog = NativeBankCard.initBankCard(model, key);
        // The returned value comes from createCardHandle with the key, not from the native handle
        // stored just above.
        return createCardHandle(context, key);
    }

    /**
     * 销毁识别卡句柄
     */
    public int destroyBankCardRecog(int cardRet) {
        // The native handle is released before cardRet is passed on to destroyCardHandle, whose
        // result is returned.
        if (0 != mHandleRecog) {
            NativeBankCard.unInitBankCard(mHandleRecog);
            mHandleRecog = 0;
        }
        return destroyCardHandle(cardRet);
    }

    /**
     * 识别一张银行卡
     *
     * @param handleRet
     * @param Orientation
     * @param imageData
     * @param imageWidth
     * @param imageHeight
     * @param flag
     * @param recogInfo
     * @return
     * @Description:
     * handleRet:接口createBankCardRecog的返回，
     * orientation: 移动终端的横竖屏属性
     * imageData：图像帧数据
     * imageWidth：图像宽度
     * imageHeight：图像高度
     * flag：识别标志
     * recogInfo：识别后银行卡结果，
     *返回值:
     * 1）　非0： 失败
     * 2）　0：成功
     */

    public int doBankCardRecog(int handleRet, int Orientation, byte[] imageData, int imageWidth, int imageHeight, int flag, BankCardInfo recogInfo) {
        HashMap<String, Object> bankcardInofs = NativeBankCard.recogBankCard(mHandleRecog, imageData, imageWidth, imageHeight, flag);
        int status = Utils.getIntVal(bankcardInofs.get("card_recog_ret"), -1);
        // Any nonzero status is returned at once, and recogInfo is left unchanged.
        if (status != 0) {
            return status;
        }
        // The native key bank_name fills recogInfo.bankName and card_name fills
        // recogInfo.cardName, whatever the local variable names suggest.
        String bankCode = (String) bankcardInofs.get("bank_name");
        String bankName = (String) bankcardInofs.get("card_name");
        String cardType = (String) bankcardInofs.get("card_type");
        String cardNumer = (String) bankcardInofs.get("card_num");
        // With a null recogInfo, recognition still runs and 0 is returned, but the results are
        // dropped.
        if (recogInfo != null) {
            recogInfo.bankName = bankCode;
            recogInfo.cardName = bankName;
            recogInfo.cardNum = cardNumer;
            recogInfo.cardType = cardType;
        }
        return status;
    }
}
