/*
 * Holds four payment-method attributes in fields with matching getters and setters, and contains
 * no other logic.
 */
package com.obrodex.dukani.api;

public  class PaymentMethod {

    /**
     * The fields have no access modifier, so code in com.obrodex.dukani.api can read and write
     * them directly without the setters. The three Integer fields stay null until they are set.
     */
    Integer payment_method_id;
    Integer payment_code;
    Integer payment_status;
    String payment_name;




    public Integer getPayment_method_id(){
        return payment_method_id;
    }

    public void setPayment_method_id(Integer payment_method_id){
        this.payment_method_id=payment_method_id;
    }





    public Integer getPayment_code(){
        return payment_code;
    }

    public void setPayment_code(Integer payment_code){
        this.payment_code=payment_code;
    }




    public Integer getPayment_status(){
        return payment_status;
    }

    public void setPayment_status(Integer payment_status){
        this.payment_status=payment_status;
    }


    public String getPayment_name(){
        return payment_name;
    }

    public void setPayment_name(String payment_name){
        this.payment_name=payment_name;
    }




}
