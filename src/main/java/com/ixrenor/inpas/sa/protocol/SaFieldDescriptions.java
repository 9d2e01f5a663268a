/*
 * Builds the table from field id to SaFieldDescription that SaMessageBuilder and SaMessageParser
 * use to attach a name and type to each field. The constructor registers every id from 0 to 108
 * exactly once. findById returns the registered entry, or makes a throwaway one for any other id,
 * so callers never receive null. Each SaMessageParser creates its own instance, while a builder
 * uses whichever instance is passed to it.
 */
package com.ixrenor.inpas.sa.protocol;

import java.util.Map;
import java.util.TreeMap;

import static com.ixrenor.inpas.sa.protocol.SaFieldDescription.*;

public class SaFieldDescriptions {

    /**
     * Keyed by field id. The TreeMap keeps entries in id order, and a second add for the same id
     * would replace the first.
     */
    private final Map<Integer, SaFieldDescription> map = new TreeMap<>();

    /**
     * Registration order does not affect lookups. Most names are the constant name without its
     * number, so SAF_00_TRX_AMOUNT is shown as SAF_TRX_AMOUNT. Ids whose constants end in NOT_USED
     * keep the number so their names stay distinct.
     */
    public SaFieldDescriptions() {
        // Each call gives a display name, the constant that becomes the map key, and the id again
        // as a literal.
        add("SAF_TRX_AMOUNT"               , SAF_00_TRX_AMOUNT                    , 0);
        add("SAF_TRX_ADD_AMOUNT"           , SAF_01_TRX_ADD_AMOUNT                , 1);
        // Ids 2 and 3 keep their numbers in the name; otherwise both would display identically.
        add("SAF_02_NOT_USED"              , SAF_02_NOT_USED                      , 2);
        add("SAF_03_NOT_USED"              , SAF_03_NOT_USED                      , 3);
        add("SAF_TRX_CURRENCY_CODE"        , SAF_04_TRX_CURRENCY_CODE             , 4);
        add("SAF_SETTL_CURRENCY_CODE"      , SAF_05_SETTL_CURRENCY_CODE           , 5);
        add("SAF_TRX_DATE_TIME_HOST"       , SAF_06_TRX_DATE_TIME_HOST            , 6);
        add("SAF_SETTL_DATE_TIME"          , SAF_07_SETTL_DATE_TIME               , 7);
        add("SAF_CARD_ENTRY_MODE"          , SAF_08_CARD_ENTRY_MODE               , 8);
        add("SAF_PIN_ENTRY_MODE"           , SAF_09_PIN_ENTRY_MODE                , 9);
        add("SAF_PAN"                      , SAF_10_PAN                           , 10);
        add("SAF_EXP_DATE"                 , SAF_11_EXP_DATE                      , 11);
        add("SAF_TRACK2_DATA"              , SAF_12_TRACK2_DATA                   , 12);
        add("SAF_AUTH_CODE"                , SAF_13_AUTH_CODE                     , 13);
        add("SAF_RRN"                      , SAF_14_RRN                           , 14);
        add("SAF_RESPONSE_CODE"            , SAF_15_RESPONSE_CODE                 , 15);
        add("SAF_PIN_DATA"                 , SAF_16_PIN_DATA                      , 16);
        add("SAF_WORK_KEY_PIN"             , SAF_17_WORK_KEY_PIN                  , 17);
        add("SAF_WORK_KEY_MAC"             , SAF_18_WORK_KEY_MAC                  , 18);
        add("SAF_ADD_RESPONSE_DATA"        , SAF_19_ADD_RESPONSE_DATA             , 19);
        // Displayed as SAF_20_NOT_USED even though the constant is SAF_20_20_NOT_USED;
        // SaField.toString shows this string.
        add("SAF_20_NOT_USED"              , SAF_20_20_NOT_USED                   , 20);
        add("SAF_TRX_ORG_DATE_TIME"        , SAF_21_TRX_ORG_DATE_TIME             , 21);
        add("SAF_22_NOT_USED"              , SAF_22_NOT_USED                      , 22);
        add("SAF_TRX_ID"                   , SAF_23_TRX_ID                        , 23);
        add("SAF_HOST_TERMINAL_ID"         , SAF_24_HOST_TERMINAL_ID              , 24);
        // Id 25 carries the operation code, for example SaOperation.SALE_USER_CMD (63); isInteger
        // is true for it.
        add("SAF_OPER_ID"                  , SAF_25_OPER_ID                       , 25);
        add("SAF_STAN"                     , SAF_26_STAN                          , 26);
        add("SAF_TERMINAL_ID"              , SAF_27_TERMINAL_ID                   , 27);
        add("SAF_MERCHANT_ID"              , SAF_28_MERCHANT_ID                   , 28);
        add("SAF_SETTL_DEB_AMN"            , SAF_29_SETTL_DEB_AMN                 , 29);
        add("SAF_SETTL_DEB_CNT"            , SAF_30_SETTL_DEB_CNT                 , 30);
        add("SAF_SETTL_CRED_AMN"           , SAF_31_SETTL_CRED_AMN                , 31);
        add("SAF_SETTL_CRED_CNT"           , SAF_32_SETTL_CRED_CNT                , 32);
        add("SAF_BATCH"                    , SAF_33_BATCH                         , 33);
        add("SAF_ORG_OPER_ID"              , SAF_34_ORG_OPER_ID                   , 34);
        add("SAF_35_NOT_USED"              , SAF_35_NOT_USED                      , 35);
        add("SAF_MAC"                      , SAF_36_MAC                           , 36);
        add("SAF_HOST_ID"                  , SAF_37_HOST_ID                       , 37);
        add("SAF_38_NOT_USED"              , SAF_38_NOT_USED                      , 38);
        add("SAF_TRX_STATUS"               , SAF_39_TRX_STATUS                    , 39);
        add("SAF_TRACK2_DATA_MERCH"        , SAF_40_TRACK2_DATA_MERCH             , 40);
        add("SAF_PIN_DATA_MERCH"           , SAF_41_PIN_DATA_MERCH                , 41);
        add("SAF_PAN_MERCH"                , SAF_42_PAN_MERCH                     , 42);
        add("SAF_EXP_DATE_MERCH"           , SAF_43_EXP_DATE_MERCH                , 43);
        add("SAF_TRACK1_DATA"              , SAF_44_TRACK1_DATA                   , 44);
        add("SAF_45_NOT_USED"              , SAF_45_NOT_USED                      , 45);
        add("SAF_TRACK2_MODE"              , SAF_46_TRACK2_MODE                   , 46);
        add("SAF_CVV2_DATA"                , SAF_47_CVV2_DATA                     , 47);
        add("SAF_CRYPT_ALG"                , SAF_48_CRYPT_ALG                     , 48);
        add("SAF_SETT_DEB_VOID_AMN"        , SAF_49_SETT_DEB_VOID_AMN             , 49);
        add("SAF_SETT_DEB_VOID_CNT"        , SAF_50_SETT_DEB_VOID_CNT             , 50);
        add("SAF_SETT_CRED_VOID_AMN"       , SAF_51_SETT_CRED_VOID_AMN            , 51);
        add("SAF_SETT_CRED_VOID_CNT"       , SAF_52_SETT_CRED_VOID_CNT            , 52);
        add("SAF_PROCESSING_FLAG"          , SAF_53_PROCESSING_FLAG               , 53);
        add("SAF_STAN_HOST"                , SAF_54_STAN_HOST                     , 54);
        // First binary id in the table; SaField.toString prints its value as hex rather than
        // CP1251 text.
        add("SAF_EMV_DATA"                 , SAF_55_EMV_DATA                      , 55);
        add("SAF_RECIPIENT_ADDRESS"        , SAF_56_RECIPIENT_ADDRESS             , 56);
        add("SAF_CARD_TIMEOUT"             , SAF_57_CARD_TIMEOUT                  , 57);
        add("SAF_58_NOT_USED"              , SAF_58_NOT_USED                      , 58);
        add("SAF_CRYPT_DATA"               , SAF_59_CRYPT_DATA                    , 59);
        add("SAF_FILE_NAME"                , SAF_60_FILE_NAME                     , 60);
        add("SAF_FILE_ID"                  , SAF_61_FILE_ID                       , 61);
        add("SAF_DEVICE_TYPE"              , SAF_62_DEVICE_TYPE                   , 62);
        add("SAF_DEVICE_SER_NUMBER"        , SAF_63_DEVICE_SER_NUMBER             , 63);
        add("SAF_CMD_MODE1"                , SAF_64_CMD_MODE1                     , 64);
        // Command mode 2, which Sa63TransferData17Reply sets to 17.
        add("SAF_CMD_MODE2"                , SAF_65_CMD_MODE2                     , 65);
        add("SAF_CMD_MODE3"                , SAF_66_CMD_MODE3                     , 66);
        // Result code field; it holds the ConnectionResult value 0 or 1 in that reply.
        add("SAF_RESULT"                   , SAF_67_RESULT                        , 67);
        add("SAF_DATA_LENGTH"              , SAF_68_DATA_LENGTH                   , 68);
        add("SAF_DATA_MD5"                 , SAF_69_DATA_MD5                      , 69);
        // Binary data field; it is left out of the reply when no data was given.
        add("SAF_FILE_DATA"                , SAF_70_FILE_DATA                     , 70);
        add("SAF_MESSAGE"                  , SAF_71_MESSAGE                       , 71);
        add("SAF_RANDOM"                   , SAF_72_RANDOM                        , 72);
        add("SAF_DATA_TYPE"                , SAF_73_DATA_TYPE                     , 73);
        add("SAF_FILE_DATE_TIME"           , SAF_74_FILE_DATE_TIME                , 74);
        add("SAF_MKEY_ID"                  , SAF_75_MKEY_ID                       , 75);
        add("SAF_FORCED_REQUEST"           , SAF_76_FORCED_REQUEST                , 76);
        add("SAF_FORCED_RESPONSE"          , SAF_77_FORCED_RESPONSE               , 77);
        add("SAF_EMV_FLAG"                 , SAF_78_EMV_FLAG                      , 78);
        add("SAF_ACCOUNT_TYPE"             , SAF_79_ACCOUNT_TYPE                  , 79);
        add("SAF_COMMODITY_CODE"           , SAF_80_COMMODITY_CODE                , 80);
        add("SAF_PAYMENT_DETAILS"          , SAF_81_PAYMENT_DETAILS               , 81);
        add("SAF_PROVIDER_CODE"            , SAF_82_PROVIDER_CODE                 , 82);
        add("SAF_83_NOT_USED"              , SAF_83_NOT_USED                      , 83);
        add("SAF_DEVICE_PHIS_NUMBER"       , SAF_84_DEVICE_PHIS_NUMBER            , 84);
        add("SAF_LOG_FILE_CMD"             , SAF_85_LOG_FILE_CMD                  , 85);
        add("SAF_ADDITIONAL_TRX_DATA"      , SAF_86_ADDITIONAL_TRX_DATA           , 86);
        add("SAF_RESULT_FILE"              , SAF_87_RESULT_FILE                   , 87);
        add("SAF_REPORT_FILE"              , SAF_88_REPORT_FILE                   , 88);
        add("SAF_MODELNO"                  , SAF_89_MODELNO                       , 89);
        add("SAF_RECEIPT_DATA"             , SAF_90_RECEIPT_DATA                  , 90);
        add("SAF_PULSAR_TAGS"              , SAF_91_PULSAR_TAGS                   , 91);
        add("SAF_92_NOT_USED"              , SAF_92_NOT_USED                      , 92);
        add("SAF_93_NOT_USED"              , SAF_93_NOT_USED                      , 93);
        // The display name has an underscore that the constant name SAF_94CURRENT_TIME lacks.
        add("SAF_CURRENT_TIME"             , SAF_94CURRENT_TIME                   , 94);
        add("SAF_NEW_PIN_DATA"             , SAF_95NEW_PIN_DATA                   , 95);
        add("SAF_PROCESSING_STEP"          , SAF_96_PROCESSING_STEP               , 96);
        add("SAF_TRACK3_DATA"              , SAF_97_TRACK3_DATA                   , 97);
        add("SAF_EMPTY_ITEM_1"             , SAF_98_EMPTY_ITEM_1                  , 98);
        add("SAF_EMPTY_ITEM_2"             , SAF_99_EMPTY_ITEM_2                  , 99);
        add("SAF_EMPTY_ITEM_3"             , SAF_100_EMPTY_ITEM_3                 , 100);
        add("SAF_EMPTY_ITEM_4"             , SAF_101_EMPTY_ITEM_4                 , 101);
        add("SAF_APPLICATION_SETTING"      , SAF_102_APPLICATION_SETTING          , 102);
        add("SAF_TERMINAL_OS_VERSION"      , SAF_103_TERMINAL_OS_VERSION          , 103);
        add("SAF_BANK_HOST_TERMINAL_ID"    , SAF_104_BANK_HOST_TERMINAL_ID        , 104);
        add("SAF_BANK_NAME"                , SAF_105_BANK_NAME                    , 105);
        add("SAF_DC_RESPONCE_STATUS"       , SAF_106_DC_RESPONCE_STATUS           , 106);
        add("SAF_KKM_COMPLETION_STATUS"    , SAF_107_KKM_COMPLETION_STATUS        , 107);
        // Highest registered id; findById of 109 or above falls through to the generated unknown
        // entry.
        add("SAF_RECEIPT_NUMBER"           , SAF_108_RECEIPT_NUMBER               , 108);
    }

    /**
     * Stores a new description under aId; the name that SaField.toString shows comes from aName.
     */
    private void add(String aName, int aId, int aIdValue) {
        map.put(aId, new SaFieldDescription(aId, aName));
    }

    /**
     * Looks up by id. For an unregistered id such as 150, it returns a new description named
     * "unknown-150" on each call, which is never stored in the map. isBinary and isInteger both
     * report false for it, so the value is shown as text.
     */
    public SaFieldDescription findById(int aId) {
        SaFieldDescription description = map.get(aId);
        if(description != null) {
            return description;
        } else {
            return new SaFieldDescription(aId, "unknown-"+aId);
        }
    }
}
