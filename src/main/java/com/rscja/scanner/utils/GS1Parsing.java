package com.rscja.scanner.utils;

import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.presenter.ManageSharedData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rewrites raw GS1 barcode bytes into a readable form, either dropping every 0x1D group separator
 * or splitting the data into fields and wrapping each field's identifier in parentheses; one
 * shared instance serves all callers and keeps no per-scan state.
 */
public class GS1Parsing {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static GS1Parsing gs1Parsing = new GS1Parsing();

    public static GS1Parsing getInstance() {
        return gs1Parsing;
    }

    static String TAG = "GS1Parsing";

    //解析GS1数据
    public byte[] parsing(BarcodeEntity entity) {
        // Only these three symbology codes are rewritten; for any other code the caller gets null
        // rather than the unchanged bytes.
        if (entity.getBarcodeSymbology() != 46 && entity.getBarcodeSymbology() != 31 && entity.getBarcodeSymbology() != 10001) {
            return null;
        }

        byte[] data = entity.getBarcodeByteData();
        // Null is also returned for a missing or empty payload, so callers must read null as no
        // rewrite.
        if(data == null || data.length == 0){
            return null;
        }

        Debug.logD(TAG, "解析之前的数据=" + new String(data));

        byte[] newData = null;
        // The setting picks the output style; both branches drop the 0x1D separators, but only the
        // true branch splits fields and adds brackets.
        boolean removeGroupSeparator = ManageSharedData.getInstance().getSettingParameter_Boolean(AppContext.getContext(), "RemoveGroupSeparator");
        if (removeGroupSeparator) {   //解析并删除分割符
            List<byte[]> list = parsingGS(data);
            newData = addBracket(list);
        } else {
            // Keeps every byte except 0x1D in order, so "10ABC",GS,"21XYZ" becomes "10ABC21XYZ"
            // with nothing left between the fields.
            List<Byte> buffer = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                if (data[i] != 0x1D) {  //分割符
                    buffer.add(data[i]);
                }
            }
            newData = new byte[buffer.size()];
            for (int i = 0; i < buffer.size(); i++) {
                newData[i] = buffer.get(i);
            }
        }

        // The check avoids building a String from the result when debug logging is off.
        if (Debug.DEBUG) {
            Debug.logD(TAG, "解析之后的数据=" + new String(newData));
        }
        return newData;

    }

    //将解析前的数据按解析字段划分
    private static List<byte[]> parsingGS(byte[] data) {
        if(data == null || data.length == 0){
            return null;
        }
        List<byte[]> list = new ArrayList<>();

        int startIndex = 0;
        // endIndex is exclusive and first covers only the prefix; each case then moves it past the
        // field body.
        int endIndex = startIndex + 2;  //GS1产品标识符至少是两位
        while (startIndex < data.length) {
            byte[] mark = Arrays.copyOfRange(data, startIndex, endIndex);   //产品标识符
            String strMark = new String(mark);
            boolean isEndOfData = false;
            switch (strMark) {
                case "00":
                    endIndex = endIndex + 18;
                    break;
                case "01":
                case "02":
                case "41":
                    endIndex = endIndex + 14;
                    break;
                case "11":
                case "12":
                case "13":
                case "15":
                case "17":
                    endIndex = endIndex + 6;
                    break;
                case "20":
                    endIndex = endIndex + 2;
                    break;
                case "31":
                case "32":
                case "33":
                case "34":
                case "35":
                case "36":
                    endIndex = endIndex + 8;
                    break;
                default:
                    //找出终止的位置
                    for (int j = endIndex; j < data.length; j++) {
                        if (data[j] == 0x1D) {//找到分隔符
                            endIndex = j;
                            isEndOfData = true;
                            break;
                        }
                    }
                    if (!isEndOfData) {
                        // With no separator left, this field is the last one and takes the rest of
                        // the data.
                        endIndex = data.length;
                    }
                    break;
            }

            list.add(Arrays.copyOfRange(data, startIndex, endIndex));

            if (isEndOfData) {
                // Skipping the separator keeps it out of this field and out of the next field's
                // prefix; after a fixed-length field no byte is skipped.
                endIndex++; //此时的endIndex为分隔符，应跳过分隔符
            }
            startIndex = endIndex;
            endIndex = startIndex + 2;
        }
        return list;
    }

    /**
     * Joins the fields into one array, each written as "(" + identifier + ")" + remaining bytes,
     * so the output is exactly two bytes longer per field; null or empty input gives null.
     */
    private static byte[] addBracket(List<byte[]> list) {
        if(list == null || list.size() == 0){
            return null;
        }
        byte[] newData = null;

        int totalLength = 0;
        for (int i = 0; i < list.size(); i++) {
            totalLength += list.get(i).length + 2;  //加上括号 两个字节
        }

        int currentLength = 0;
        newData = new byte[totalLength];
        for (int i = 0; i < list.size(); i++) {
            byte[] dataItem = list.get(i);
            byte[] temp = new byte[dataItem.length + 2];

            String strSub = new String(dataItem);

            int startIndex = 0;
            // Fields shorter than three bytes get an empty code, which matches no table, so they
            // fall to the two-digit form.
            String strCode = strSub.length() >= 3 ? strSub.substring(0, 3) : "";
            // Tables are tried in order: three-digit identifiers, then four-digit ones matched on
            // four characters, then four-digit ones matched on only three characters, else two
            // digits.
            if (isGS1AI3(strCode)) {
                startIndex = 3;
                temp[0] = 0x28; //(
                temp[1] = dataItem[0];
                temp[2] = dataItem[1];
                temp[3] = dataItem[2];
                temp[4] = 0x29; //)
            } else if (strSub.length() >= 4 && isGS1AI4(strSub.substring(0, 4))) {
                startIndex = 4;
                temp[0] = 0x28; //(
                temp[1] = dataItem[0];
                temp[2] = dataItem[1];
                temp[3] = dataItem[2];
                temp[4] = dataItem[3];
                temp[5] = 0x29; //)
            } else if (strSub.length() >= 4 && isGS1AI5(strCode)) {
                startIndex = 4;
                temp[0] = 0x28; //(
                temp[1] = dataItem[0];
                temp[2] = dataItem[1];
                temp[3] = dataItem[2];
                temp[4] = dataItem[3];
                temp[5] = 0x29; //)
            } else {
                startIndex = 2;
                temp[0] = 0x28; //(
                temp[1] = dataItem[0];
                temp[2] = dataItem[1];
                temp[3] = 0x29; //)
            }
            // Body bytes shift right by two, one per bracket; with a two-digit identifier, field
            // byte 2 lands at temp[4], after "(", two digits and ")".
            for (int j = startIndex; j < dataItem.length; j++) {
                temp[j + 2] = dataItem[j];
            }

            // currentLength is the write position; each temp being exactly two bytes longer than
            // its field makes the sum equal totalLength, so the array is filled completely.
            System.arraycopy(temp, 0, newData, currentLength, temp.length);
            currentLength += temp.length;
        }
        return newData;
    }

    /**
     * Identifiers treated as three digits long; any code not listed falls to the later checks.
     */
    private static boolean isGS1AI3(String code) {
        switch (code) {
            case "240":
            case "241":
            case "242":
            case "250":
            case "251":
            case "253":
            case "254":
            case "400":
            case "401":
            case "402":
            case "403":
            case "410":
            case "411":
            case "412":
            case "413":
            case "414":
            case "415":
            case "420":
            case "421":
            case "422":
            case "423":
            case "424":
            case "425":
            case "426":
                return true;
            default:
                return false;
        }
    }

    /**
     * Identifiers treated as four digits long, matched on the field's first four characters.
     */
    private static boolean isGS1AI4(String code) {
        switch (code) {
            case "7001":
            case "7002":
            case "7003":
            case "8001":
            case "8002":
            case "8003":
            case "8004":
            case "8005":
            case "8006":
            case "8007":
            case "8008":
            case "8018":
            case "8020":
            case "8100":
            case "8101":
            case "8102":
            case "8110":
                return true;
            default:
                return false;
        }
    }

    /**
     * Matched on only three characters, yet addBracket keeps four digits for these, so the next
     * digit stays inside the brackets.
     */
    private static boolean isGS1AI5(String code) {
        switch (code) {
            case "310":
            case "311":
            case "312":
            case "313":
            case "314":
            case "315":
            case "316":
            case "320":
            case "321":
            case "322":
            case "323":
            case "324":
            case "325":
            case "326":
            case "327":
            case "328":
            case "329":
            case "330":
            case "331":
            case "332":
            case "333":
            case "334":
            case "335":
            case "336":
            case "337":
            case "340":
            case "341":
            case "342":
            case "343":
            case "344":
            case "345":
            case "346":
            case "347":
            case "348":
            case "349":
            case "350":
            case "351":
            case "352":
            case "353":
            case "354":
            case "355":
            case "356":
            case "357":
            case "360":
            case "361":
            case "362":
            case "363":
            case "364":
            case "365":
            case "366":
            case "367":
            case "368":
            case "369":
            case "390":
            case "391":
            case "392":
            case "393":
                return true;
            default:
                return false;
        }
    }
}
