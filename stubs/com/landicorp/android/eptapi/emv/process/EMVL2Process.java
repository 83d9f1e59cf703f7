package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.card.CardDriver;
import com.landicorp.android.eptapi.card.CpuCardDriver;
import com.landicorp.android.eptapi.card.InsertDriver;
import com.landicorp.android.eptapi.card.RFDriver;
import com.landicorp.android.eptapi.emv.process.data.BaseParameter;
import com.landicorp.android.eptapi.emv.process.data.CAPKey;
import com.landicorp.android.eptapi.emv.process.data.ECCLog;
import com.landicorp.android.eptapi.emv.process.data.GroupParameter;
import com.landicorp.android.eptapi.emv.process.data.ICCLog;
import com.landicorp.android.eptapi.emv.process.data.PBOCParameter;
import com.landicorp.android.eptapi.emv.process.data.RecCert;
import com.landicorp.android.eptapi.emv.process.data.SMCAPKey;
import com.landicorp.android.eptapi.emv.process.data.TransactionData;
import com.landicorp.android.eptapi.emv.process.data.VISAParameter;
import com.landicorp.android.eptapi.emv.process.data.VerifyOfflinePinResult;
import com.landicorp.android.eptapi.utils.BooleanBuffer;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.eptapi.utils.StringUtil;

import java.util.List;

/**
 * The card-terminal SDK's EMV level-2 process. Its request classes, one per public call and named
 * by it, are the app's first commit; the outer part is a stand-in written from them: each public
 * call builds its request, sends the request Parcel to the terminal and lets the request read the
 * answer. The terminal is a device: EMVTerminal stands in for it.
 */
public class EMVL2Process {

    static int logLevel;

    CardDriver driver;
    int signinReq;
    private final EMVTerminal terminal;

    public EMVL2Process(EMVTerminal terminal) {
        this.terminal = terminal;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * One request to the terminal, named by the call that makes it.
     */
    abstract class Request {
        final String name;

        Request(String name) {
            this.name = name;
        }

        public abstract void makeRequestData(Parcel par);

        public abstract void handleResponseData(Parcel par);

        /**
         * Reads a count, then that many records, each as a TLV byte array.
         */
        @SuppressWarnings("unchecked")
        <T extends BaseParameter> void getList(Parcel par, Class<T> type, List list) {
            int count = par.dataAvail() > 0 ? par.readInt() : 0;
            for (int i = 0; i < count; i++) {
                try {
                    T item = type.getDeclaredConstructor().newInstance();
                    item.fromBinary(par.createByteArray());
                    list.add(item);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        int start() {
            Parcel request = Parcel.obtain();
            Parcel response = Parcel.obtain();
            try {
                makeRequestData(request);
                request.setDataPosition(0);
                int ret = terminal.transmit(name, request, response);
                response.setDataPosition(0);
                handleResponseData(response);
                return ret;
            } finally {
                request.recycle();
                response.recycle();
            }
        }
    }

    /** Starts a transaction; type 1 also names the reader the card is in. */
    public int startProcess(int requestType, byte[] data) {
        return new StartProcessRequest(this, "startProcess", requestType, data).start();
    }

    public int setVISAParameter(VISAParameter param) {
        return new SetVISAParameterRequest(this, "setVISAParameter", param).start();
    }

    public int setProcessData(int setType, byte[] data, int procType, int type) {
        return new SetProcessDataRequest(this, "setProcessData", setType, data, procType, type).start();
    }

    public int setTagList(byte[] data, int[] values) {
        return new SetTagListRequest(this, "setTagList", data, values).start();
    }

    public int addCAPKey(CAPKey capKey) {
        return new AddCAPKeyRequest(this, "addCAPKey", capKey).start();
    }

    public int addSMCAPKey(SMCAPKey capKey, GroupParameter param) {
        return new AddSMCAPKeyRequest(this, "addSMCAPKey", capKey, param).start();
    }

    public int manageRecCert(int operation, RecCert cert) {
        return new ManageRecCertRequest(this, "manageRecCert", operation, cert).start();
    }

    public int waitCard(int state, int timeout, BytesBuffer data) {
        return new WaitCardRequest(this, "waitCard", state, timeout, data).start();
    }

    public int readData(BytesBuffer data) {
        return new ReadDataRequest(this, "readData", data).start();
    }

    public int readRecord(int arg0, int arg1, BytesBuffer out) {
        return new ReadRecordRequest(this, "readRecord", arg0, arg1, out).start();
    }

    public int readICCLog(byte[] data, List<ICCLog> logList) {
        return new ReadICCLogRequest(this, "readICCLog", data, logList).start();
    }

    public int setApps(int apps) {
        return new SetAppsRequest(this, "setApps", apps).start();
    }

    public int readECCLog(byte[] data, List<ECCLog> logList) {
        return new ReadECCLogRequest(this, "readECCLog", data, logList).start();
    }

    public int getKernelVersion(StringBuilder version) {
        return new GetKernelVersionRequest(this, "getKernelVersion", version).start();
    }

    public int getVersion(StringBuilder version) {
        return new GetVersionRequest(this, "getVersion", version).start();
    }

    public int getTransactionData(TransactionData data) {
        return new GetTransactionDataRequest(this, "getTransactionData", data).start();
    }

    public int respondAPDU(int value, byte[] command, byte[] response) {
        return new RespondAPDURequest(this, "respondAPDU", value, command, response).start();
    }

    public int exchangeAPDU(String command, BytesBuffer response) {
        return new ExchangeAPDURequest(this, "exchangeAPDU", command, response).start();
    }

    public int setBlacklist(int firstIndex, byte[] bids) {
        return new SetBlacklistRequest(this, "setBlacklist", firstIndex, bids).start();
    }

    public int checkAbort(boolean needPrompt, BooleanBuffer isAbort) {
        return new CheckAbortRequest(this, "checkAbort", needPrompt, isAbort).start();
    }

    public int manageCAPKey(int operation, CAPKey capKey) {
        return new ManageCAPKeyRequest(this, "manageCAPKey", operation, capKey).start();
    }

    public int manageSMCAPKey(int operation, SMCAPKey capKey, GroupParameter param) {
        return new ManageSMCAPKeyRequest(this, "manageSMCAPKey", operation, capKey, param).start();
    }

    public int endProcess() {
        return new EndProcessRequest(this, "endProcess").start();
    }

    public int signin() {
        return new SigninRequest(this, "signin").start();
    }

    public int setSigninData(String signinData) {
        return new SetSigninDataRequest(this, "setSigninData", signinData).start();
    }

    /** Binds the card reader; a driver that is neither InsertDriver nor RFDriver is refused. */
    public int bindDriver(CpuCardDriver cpuCardDriver) {
        int ret = new BindDriverRequest(this, "bindDriver", cpuCardDriver).start();
        driver = cpuCardDriver;
        return ret;
    }

    public int respondOfflinePin(VerifyOfflinePinResult result) {
        return new RespondOfflinePinRequest(this, "respondOfflinePin", result).start();
    }

    public int setBaseParameter(BaseParameter param) {
        return new SetBaseParameterRequest(this, "setBaseParameter", param).start();
    }

    public int setPBOCParameter(PBOCParameter param) {
        return new SetPBOCParameterRequest(this, "setPBOCParameter", param).start();
    }

    class StartProcessRequest extends Request {
        final EMVL2Process outer;
        final int requestType;
        final byte[] data;

        StartProcessRequest(EMVL2Process process, String name, int requestType, byte[] data) {
            process.super(name);
            this.outer = process;
            this.requestType = requestType;
            this.data = data;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // The request type is written first. Only type 1 appends the reader kind and device name,
            // so the field layout depends on this value.
            par.writeInt(this.requestType);
            if (this.requestType == 1) {
                // reader kind: 0 = contact, 1 = contactless, -1 = unknown driver
                String deviceName = "";
                int kind = -1;
                if (this.outer.driver instanceof InsertDriver) {
                    kind = 0;
                    deviceName = ((InsertDriver) this.outer.driver).getDeviceName();
                } else if (this.outer.driver instanceof RFDriver) {
                    kind = 1;
                    deviceName = ((RFDriver) this.outer.driver).getDeviceName();
                }
                par.writeInt(kind);
                par.writeByteArray(StringUtil.getGBK(deviceName));
            }
            // A null data array writes nothing, so the parcel ends right after the optional reader
            // fields.
            if (this.data != null) {
                par.writeByteArray(this.data);
            }
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class SetVISAParameterRequest extends Request {
        final EMVL2Process outer;
        final VISAParameter param;

        SetVISAParameterRequest(EMVL2Process process, String name, VISAParameter param) {
            process.super(name);
            this.outer = process;
            this.param = param;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // The parameter object travels as the single byte array from toBinary. The reply is
            // ignored.
            par.writeByteArray(this.param.toBinary());
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class SetProcessDataRequest extends Request {
        final EMVL2Process outer;
        final int setType;
        final byte[] data;
        final int procType;
        final int type;

        SetProcessDataRequest(EMVL2Process process, String name, int setType, byte[] data,
                              int procType, int type) {
            process.super(name);
            this.outer = process;
            this.setType = setType;
            this.data = data;
            this.procType = procType;
            this.type = type;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // The field order is setType, data, procType, then type. The byte array sits between the
            // first int and the last two.
            par.writeInt(this.setType);
            par.writeByteArray(this.data);
            par.writeInt(this.procType);
            par.writeInt(this.type);
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class SetTagListRequest extends Request {
        final EMVL2Process outer;
        final byte[] data;
        final int[] values;

        SetTagListRequest(EMVL2Process process, String name, byte[] data, int[] values) {
            process.super(name);
            this.outer = process;
            this.data = data;
            this.values = values;
        }

        @Override
        public void makeRequestData(Parcel par) {
            par.writeByteArray(this.data);
            if (this.values != null) {
                int i = 0;
                byte[] valuesBytes = new byte[this.values.length];
                for (int value : this.values) {
                    // Each int is narrowed to its low byte, for example 300 becomes 44, so values
                    // outside 0 to 255 lose their high bits.
                    valuesBytes[i] = (byte) value;
                    i++;
                }
                par.writeByteArray(valuesBytes);
                return;
            }
            // A null values array still writes the second slot as a null array.
            par.writeByteArray(null);
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class AddCAPKeyRequest extends Request {
        final EMVL2Process outer;
        final CAPKey capKey;

        AddCAPKeyRequest(EMVL2Process process, String name, CAPKey capKey) {
            process.super(name);
            this.outer = process;
            this.capKey = capKey;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // A null key writes a null-array slot instead of skipping the field. No reply is read.
            par.writeByteArray(this.capKey == null ? null : this.capKey.toBinary());
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class AddSMCAPKeyRequest extends Request {
        final EMVL2Process outer;
        final SMCAPKey capKey;
        final GroupParameter param;

        AddSMCAPKeyRequest(EMVL2Process process, String name, SMCAPKey capKey, GroupParameter param) {
            process.super(name);
            this.outer = process;
            this.capKey = capKey;
            this.param = param;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // The key slot is always written, null or not. The group parameter writes itself only when
            // present, so its fields may be absent entirely.
            par.writeByteArray(this.capKey == null ? null : this.capKey.toBinary());
            if (this.param != null) {
                this.param.writeToParcel(par);
            }
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class ManageRecCertRequest extends Request {
        final EMVL2Process outer;
        final int value;
        final RecCert rid;

        ManageRecCertRequest(EMVL2Process process, String name, int value, RecCert rid) {
            process.super(name);
            this.outer = process;
            this.value = value;
            this.rid = rid;
        }

        @Override
        public void makeRequestData(Parcel par) {
            par.writeInt(this.value);
            // The int comes first, then the record's toBinary bytes, or a null-array slot when no
            // record is given.
            par.writeByteArray(this.rid == null ? null : this.rid.toBinary());
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class WaitCardRequest extends Request {
        final EMVL2Process outer;
        final int state;
        final int timeout;
        final BytesBuffer dataBuffer;

        WaitCardRequest(EMVL2Process process, String name, int state, int timeout, BytesBuffer dataBuffer) {
            process.super(name);
            this.outer = process;
            this.state = state;
            this.timeout = timeout;
            this.dataBuffer = dataBuffer;
        }

        @Override
        public void makeRequestData(Parcel par) {
            par.writeInt(this.state);
            par.writeInt(this.timeout);
            // Without a buffer, only state and timeout are sent.
            if (this.dataBuffer != null) {
                par.writeByteArray(this.dataBuffer.getData());
            }
        }

        @Override
        public void handleResponseData(Parcel par) {
            // An empty reply or a null buffer leaves the buffer untouched, so its previous contents
            // stay in place rather than being cleared.
            if (this.dataBuffer != null && par.dataAvail() > 0) {
                this.dataBuffer.setData(par.createByteArray());
            }
        }
    }

    class ReadDataRequest extends Request {
        final EMVL2Process outer;
        final BytesBuffer data;

        ReadDataRequest(EMVL2Process process, String name, BytesBuffer data) {
            process.super(name);
            this.outer = process;
            this.data = data;
        }

        @Override
        public void makeRequestData(Parcel par) {
        }

        @Override
        public void handleResponseData(Parcel par) {
            // No request body is sent. The reply's byte array overwrites the caller's buffer, and a
            // null buffer leaves the reply unread.
            if (this.data != null) {
                this.data.setData(par.createByteArray());
            }
        }
    }

    class ReadRecordRequest extends Request {
        final EMVL2Process outer;
        final int arg0;
        final int arg1;
        final BytesBuffer out;

        ReadRecordRequest(EMVL2Process process, String name, int arg0, int arg1, BytesBuffer out) {
            process.super(name);
            this.outer = process;
            this.arg0 = arg0;
            this.arg1 = arg1;
            this.out = out;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // Two ints are written, then the buffer's current bytes. When a buffer is present, the
            // reply's byte array replaces its contents.
            par.writeInt(this.arg0);
            par.writeInt(this.arg1);
            par.writeByteArray(this.out != null ? this.out.getData() : null);
        }

        @Override
        public void handleResponseData(Parcel par) {
            if (this.out != null) {
                this.out.setData(par.createByteArray());
            }
        }
    }

    class ReadICCLogRequest extends Request {
        final EMVL2Process outer;
        final byte[] data;
        final List logList;

        ReadICCLogRequest(EMVL2Process process, String name, byte[] data, List logList) {
            process.super(name);
            this.outer = process;
            this.data = data;
            this.logList = logList;
        }

        @Override
        public void makeRequestData(Parcel par) {
            par.writeByteArray(this.data);
        }

        @Override
        public void handleResponseData(Parcel par) {
            // Without a list the reply is never read. Otherwise getList is given the ICCLog type and
            // the caller's list as target.
            if (this.logList != null) {
                getList(par, ICCLog.class, this.logList);
            }
        }
    }

    class SetAppsRequest extends Request {
        final EMVL2Process outer;
        final int apps;

        SetAppsRequest(EMVL2Process process, String name, int apps) {
            process.super(name);
            this.outer = process;
            this.apps = apps;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // This single int is the whole request. Nothing is read back from the reply.
            par.writeInt(this.apps);
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class ReadECCLogRequest extends Request {
        final EMVL2Process outer;
        final byte[] data;
        final List logList;

        ReadECCLogRequest(EMVL2Process process, String name, byte[] data, List logList) {
            process.super(name);
            this.outer = process;
            this.data = data;
            this.logList = logList;
        }

        @Override
        public void makeRequestData(Parcel par) {
            par.writeByteArray(this.data);
        }

        @Override
        public void handleResponseData(Parcel par) {
            // A null list skips reading the reply. Otherwise getList is given the ECCLog type and the
            // caller's list as target.
            if (this.logList != null) {
                getList(par, ECCLog.class, this.logList);
            }
        }
    }

    class GetKernelVersionRequest extends Request {
        final EMVL2Process outer;
        final StringBuilder version;

        GetKernelVersionRequest(EMVL2Process process, String name, StringBuilder version) {
            process.super(name);
            this.outer = process;
            this.version = version;
        }

        @Override
        public void makeRequestData(Parcel par) {
        }

        @Override
        public void handleResponseData(Parcel par) {
            if (this.version != null) {
                byte[] data = par.createByteArray();
                // Clearing first leaves the caller's builder holding only the GBK-decoded reply. A
                // null builder leaves the reply unread.
                this.version.setLength(0);
                this.version.append(StringUtil.fromGBK(data));
            }
        }
    }

    class GetVersionRequest extends Request {
        final EMVL2Process outer;
        final StringBuilder version;

        GetVersionRequest(EMVL2Process process, String name, StringBuilder version) {
            process.super(name);
            this.outer = process;
            this.version = version;
        }

        @Override
        public void makeRequestData(Parcel par) {
        }

        @Override
        public void handleResponseData(Parcel par) {
            // The reply string is appended without clearing, so any earlier builder contents are kept.
            this.version.append(par.readString());
        }
    }

    class GetTransactionDataRequest extends Request {
        final EMVL2Process outer;
        final TransactionData data;

        GetTransactionDataRequest(EMVL2Process process, String name, TransactionData data) {
            process.super(name);
            this.outer = process;
            this.data = data;
        }

        @Override
        public void makeRequestData(Parcel par) {
        }

        @Override
        public void handleResponseData(Parcel par) {
            // The reply's byte array goes to fromBinary on the caller's object. With null data, the
            // reply is not read.
            if (this.data != null) {
                this.data.fromBinary(par.createByteArray());
            }
        }
    }

    class RespondAPDURequest extends Request {
        final EMVL2Process outer;
        final int value;
        final byte[] command;
        final byte[] response;

        RespondAPDURequest(EMVL2Process process, String name, int value,
                           byte[] command, byte[] response) {
            process.super(name);
            this.outer = process;
            this.value = value;
            this.command = command;
            this.response = response;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // The order is int, command bytes, then response bytes. Reordering changes what the
            // reading side gets. Nothing is read back.
            par.writeInt(this.value);
            par.writeByteArray(this.command);
            par.writeByteArray(this.response);
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class ExchangeAPDURequest extends Request {
        final EMVL2Process outer;
        final String value;
        final BytesBuffer response;

        ExchangeAPDURequest(EMVL2Process process, String name, String value,
                            BytesBuffer response) {
            process.super(name);
            this.outer = process;
            this.value = value;
            this.response = response;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // The string goes through hexString2Bytes before sending. The reply bytes replace the
            // buffer's contents only when a buffer was given.
            par.writeByteArray(BytesUtil.hexString2Bytes(this.value));
        }

        @Override
        public void handleResponseData(Parcel par) {
            if (this.response != null) {
                this.response.setData(par.createByteArray());
            }
        }
    }

    class SetBlacklistRequest extends Request {
        final EMVL2Process outer;
        final int firstIndex;
        final byte[] bids;

        SetBlacklistRequest(EMVL2Process process, String name, int firstIndex, byte[] bids) {
            process.super(name);
            this.outer = process;
            this.firstIndex = firstIndex;
            this.bids = bids;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // The start index precedes the byte array. Both are sent as given, and nothing is read
            // from the reply.
            par.writeInt(this.firstIndex);
            par.writeByteArray(this.bids);
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class CheckAbortRequest extends Request {
        final EMVL2Process outer;
        final boolean needPrompt;
        final BooleanBuffer isAbort;

        CheckAbortRequest(EMVL2Process process, String name, boolean needPrompt, BooleanBuffer isAbort) {
            process.super(name);
            this.outer = process;
            this.needPrompt = needPrompt;
            this.isAbort = isAbort;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // The boolean is sent as an int, 1 for true and 0 for false.
            par.writeInt(this.needPrompt ? 1 : 0);
        }

        @Override
        public void handleResponseData(Parcel par) {
            if (this.isAbort != null) {
                // An empty reply counts as not aborted. Otherwise only an int of exactly 1 sets the
                // flag true.
                if (par.dataAvail() == 0) {
                    this.isAbort.setData(false);
                } else {
                    this.isAbort.setData(par.readInt() == 1);
                }
            }
        }
    }

    class ManageCAPKeyRequest extends Request {
        final EMVL2Process outer;
        final int value;
        final CAPKey capk;

        ManageCAPKeyRequest(EMVL2Process process, String name, int value, CAPKey capk) {
            process.super(name);
            this.outer = process;
            this.value = value;
            this.capk = capk;
        }

        @Override
        public void makeRequestData(Parcel par) {
            par.writeInt(this.value);
            // A null key still writes a byte-array slot with length -1, so the int is always followed
            // by that slot.
            par.writeByteArray(this.capk == null ? null : this.capk.toBinary());
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class ManageSMCAPKeyRequest extends Request {
        final EMVL2Process outer;
        final int value;
        final SMCAPKey capk;
        final GroupParameter param;

        ManageSMCAPKeyRequest(EMVL2Process process, String name, int value, SMCAPKey capk,
                              GroupParameter param) {
            process.super(name);
            this.outer = process;
            this.value = value;
            this.capk = capk;
            this.param = param;
        }

        @Override
        public void makeRequestData(Parcel par) {
            par.writeInt(this.value);
            // A null key still fills its slot as a null array. A null group parameter writes nothing,
            // so the parcel then ends after the key.
            par.writeByteArray(this.capk == null ? null : this.capk.toBinary());
            if (this.param != null) {
                this.param.writeToParcel(par);
            }
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class EndProcessRequest extends Request {
        final EMVL2Process outer;

        /**
         * Both request and reply are empty. Only the name given at construction differs.
         */
        EndProcessRequest(EMVL2Process process, String name) {
            process.super(name);
            this.outer = process;
        }

        @Override
        public void makeRequestData(Parcel par) {
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class SigninRequest extends Request {
        final EMVL2Process outer;

        SigninRequest(EMVL2Process process, String name) {
            process.super(name);
            this.outer = process;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // The static logLevel is the only request field.
            par.writeInt(EMVL2Process.logLevel);
        }

        @Override
        public void handleResponseData(Parcel par) {
            // signinReq changes only when the reply has data. Otherwise it keeps its previous value.
            if (par.dataAvail() > 0) {
                this.outer.signinReq = par.readInt();
            }
        }
    }

    class SetSigninDataRequest extends Request {
        final EMVL2Process outer;
        final String signinData;

        SetSigninDataRequest(EMVL2Process process, String name, String signinData) {
            process.super(name);
            this.outer = process;
            this.signinData = signinData;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // The sign-in string is sent as GBK-encoded bytes, not as a parcel string. Nothing is read
            // back.
            par.writeByteArray(StringUtil.getGBK(this.signinData));
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class BindDriverRequest extends Request {
        final EMVL2Process outer;
        final CpuCardDriver cpuCardDriver;

        BindDriverRequest(EMVL2Process process, String name, CpuCardDriver cpuCardDriver) {
            process.super(name);
            this.outer = process;
            this.cpuCardDriver = cpuCardDriver;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // reader kind: 0 = contact, 1 = contactless
            String deviceName = "";
            int kind = 0;
            if (this.cpuCardDriver instanceof InsertDriver) {
                deviceName = ((InsertDriver) this.cpuCardDriver).getDeviceName();
                kind = 0;
            } else if (this.cpuCardDriver instanceof RFDriver) {
                deviceName = ((RFDriver) this.cpuCardDriver).getDeviceName();
                kind = 1;
            } else {
                // Unlike the type-1 request, a driver of neither kind fails here instead of sending
                // -1.
                throw new IllegalArgumentException("driver cannot regcognized!");
            }
            par.writeInt(kind);
            par.writeByteArray(StringUtil.getGBK(deviceName));
            // The last field is 0 only when signinReq equals 11, and 1 for every other value.
            if (this.outer.signinReq != 11) {
                par.writeInt(1);
            } else {
                par.writeInt(0);
            }
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class RespondOfflinePinRequest extends Request {
        final EMVL2Process outer;
        final VerifyOfflinePinResult result;

        RespondOfflinePinRequest(EMVL2Process process, String name, VerifyOfflinePinResult result) {
            process.super(name);
            this.outer = process;
            this.result = result;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // The result object writes its own fields into the parcel. No reply is parsed.
            this.result.writeToParcel(par);
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class SetBaseParameterRequest extends Request {
        final EMVL2Process outer;
        final BaseParameter param;

        SetBaseParameterRequest(EMVL2Process process, String name, BaseParameter param) {
            process.super(name);
            this.outer = process;
            this.param = param;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // Parameters travel as the single byte array from toBinary. The reply is left unread.
            par.writeByteArray(this.param.toBinary());
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }

    class SetPBOCParameterRequest extends Request {
        final EMVL2Process outer;
        final PBOCParameter param;

        SetPBOCParameterRequest(EMVL2Process process, String name, PBOCParameter param) {
            process.super(name);
            this.outer = process;
            this.param = param;
        }

        @Override
        public void makeRequestData(Parcel par) {
            // Parameters travel as the single byte array from toBinary. The reply is left unread.
            par.writeByteArray(this.param.toBinary());
        }

        @Override
        public void handleResponseData(Parcel par) {
        }
    }
}
