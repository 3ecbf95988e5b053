/*
 * Bridges the anjlab BillingProcessor to native code. The constructor stores the activity, license
 * key and itself in static fields and creates the processor with this object as the billing
 * handler. The static requestDetails, purchase and consume methods act through that processor and
 * return early while no instance exists. Results go back through two native methods: one call per
 * product with price details, and purchase outcomes as one comma-separated key:value string.
 */
package com.lorsarix.extensions;

import android.app.Activity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseData;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;

import java.util.List;

public class InApps implements BillingProcessor.IBillingHandler  {

    private static final String LOG_TAG = "id_inapp";
    private static BillingProcessor billingProcessor = null;
    private static String licenseKey = null;
    private static Activity app=null;
    private static InApps me=null;
    private  boolean readyToPurchase = false;
    public InApps(Activity a,String lk) {
        app=a;
        licenseKey=lk;
        billingProcessor = new BillingProcessor(app, licenseKey, this);
        me=this;
    }
    
    public void onDestroy() {

        if (me!=null&&billingProcessor != null) {
            billingProcessor.release();
        }
    }
    
    public static void requestDetails(String pid)
    {
        try{
            // Any exception thrown while starting the request is caught and dropped, and the
            // native side then gets no callback for this pid.
            if(me==null)return;
            billingProcessor.getPurchaseListingDetailsAsync(pid,new BillingProcessor.ISkuDetailsResponseListener() {

                @Override
                public void onSkuDetailsResponse(List<SkuDetails> detailsList) {

                

                    // One native call per returned product, so a request that returns several
                    // entries reports several times; the price goes over as a float taken from
                    // priceValue.
                    for(SkuDetails d:detailsList)
                    {
                        nativeResultDetails(true,d.priceValue.floatValue(),d.priceText,d.productId,d.description,d.title,d.currency);

                    }
                }

                @Override
                public void onSkuDetailsError(String error)
                {

                
                    // On error the requested pid is echoed back with a zero price and empty
                    // strings, so the native side can tell which request failed.
                    nativeResultDetails(false,0.0f,"",pid,"","","");

                }} );
        }catch(Exception e){}
    }
    
    public static void purchase(String productId) {
        if(me==null)return;
        if (billingProcessor != null) {
            billingProcessor.purchase(app, productId);
        }
    }

    public static void consume(String productId) 
    {
        if(me==null)return;
        if (billingProcessor != null) {
            // With a null listener the outcome of the consume is not reported to native code.
            billingProcessor.consumePurchaseAsync(productId,null);
        }
    }

    
    public void onBillingError(int errorCode, Throwable error) {
        
        if(me==null)return;
        String result="result:fail";
        // For example, error code 3 with a throwable whose message is "x" gives
        // "result:fail,errorcode:3,errormsg:x".
        result=result+",errorcode:"+errorCode;
        if(error!=null)result=result+",errormsg:"+error.getMessage();
        nativeResultPurchase(result);
    }

    public void onBillingInitialized() {

    }

    
    public void onProductPurchased(String productId, PurchaseInfo purchaseInfo) {

        
        if(me==null)return;
        String result="";
        PurchaseData pd=purchaseInfo.purchaseData;
        // Without purchase data or a product id, an empty string is sent to native code.
        if(pd!=null&&productId!=null)
        {

            result="result:ok";
            result=result+",id:"+productId;
            result=result+",productId:"+pd.productId;
            result=result+",orderId:"+pd.orderId;
            result=result+",purchaseToken:"+pd.purchaseToken;
            result=result+",purchaseTime:"+pd.purchaseTime;
            // The signature field is appended only when a signature is present.
            if(purchaseInfo!=null&&purchaseInfo.signature!=null)result=result+",purchaseInfo.signature:"+purchaseInfo.signature;
        }
        nativeResultPurchase(result);
    }

    private static native void nativeResultPurchase(String res) ;
    private static native void nativeResultDetails(boolean res, float price,String localprice,String id,String desc,String name,String currency) ;
 
    @Override
    public void onPurchaseHistoryRestored() {
    }
    
    
    
}
