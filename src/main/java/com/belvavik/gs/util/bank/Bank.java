/*
 * Loads the bank list that ships as the bank.json asset. getJson reads the asset as text, and
 * getBank parses that text with Gson into a list of BankModel, keeps it in bankModels, logs the
 * text and count, and returns the raw text. getBankModels returns whatever the last getBank call
 * or setter stored.
 */
package com.belvavik.gs.util.bank;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrorel.commonlib.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class Bank {

    public static final String BANK_DATA = "bank.json";

    /**
     * Starts empty, so getBankModels called before getBank returns an empty list rather than null.
     */
    private ArrayList<BankModel> bankModels = new ArrayList<>();

    public String getBank(Context context) {
        //解析
        String json = getJson(context, BANK_DATA);
        // The anonymous TypeToken subclass keeps the generic element type, which a plain class
        // literal would lose to erasure.
        Type type = new TypeToken<ArrayList<BankModel>>() {
        }.getType();
        Gson gson = new Gson();
        bankModels = gson.fromJson(json, type);
        LogUtil.getInstance().e("分行=" + json);
        LogUtil.getInstance().e("分行个数=" + bankModels.size());
        return json;
    }

    public static String getJson(Context context, String fileName) {
        // Lines are joined with no separator. This leaves the JSON meaning unchanged, because JSON
        // allows no raw line break inside a string. On IOException the stack trace is printed and
        // whatever was read so far, possibly nothing, is returned.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public ArrayList<BankModel> getBankModels() {
        return bankModels;
    }

    public void setBankModels(ArrayList<BankModel> bankModels) {
        this.bankModels = bankModels;
    }
}
