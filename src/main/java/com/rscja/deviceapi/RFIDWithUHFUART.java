/*
 * Drives a UART-attached UHF RFID reader module through native DeviceAPI calls. init() powers the
 * module, either through Module or through UHFInit, and opens the configured serial port; after
 * that, the settings, tag read/write/lock/kill and inventory methods forward to native calls and
 * turn their char-array replies into Java values. Most replies put a status at index 0, where 0
 * means success, and often a length at index 1 with the payload after it. Continuous inventory
 * starts with startInventoryTag(), is drained by repeated readTagFromBuffer() calls into the
 * shared uhfdata buffer, and ends with stopInventory(). startLocation() runs that loop on a
 * background thread that averages RSSI and posts it to a main-thread Handler for the location
 * callback. isRuning, TidLength and isContainReserved are shared state: isRuning gates inventory
 * starts, and the other two steer how received records are split into TID, user and reserved data.
 */
package com.rscja.deviceapi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.deviceapi.interfaces.ConnectionStatus;
import com.rscja.deviceapi.interfaces.ConnectionStatusCallback;
import com.rscja.deviceapi.interfaces.IUHF;
import com.rscja.deviceapi.interfaces.IUHFLocationCallback;
import com.rscja.utility.NumberTool;
import com.rscja.utility.StringUtility;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * PDA RFID EICP UHF UART API
 * </p>
 * UHF alias Ultra High Frequency. RFID：Radio Frequency Identification. <br>
 * <br>
 * to Write/Read your select card，you can use the following Parameters: <br>
 * 
 * FilterBank ：<br>
 * 0x00 : 0b00 Reserved bank. <br>
 * 0x01 : 0b01 EPC bank. <br>
 * 0x02 : 0b10 TID bank. <br>
 * 0x03 : 0b11 User bank. <br>
 * <br>
 * FilterStartaddr : <br>
 * The beginning address in bit to start filtering data. <br>
 * <br>
 * FilterLen : <br>
 * The size of the filter data. the unit is bit,and 0 is not filter，other value must be a multiple of 8. <br>
 * <br>
 * FilterData : <br>
 * MaskLength ：The data type for filtering cards, the number of bytes. <br>
 * MaskData ：Sets the data to filter，if don't set it can also be read/writed(pass ""). <br>
 * Please reference the related standard. <br>
 */
public class RFIDWithUHFUART extends UhfBase implements IUHF {

  /**
   * Log tag made of the shared utility prefix plus "UHF"; every Log call in the class uses it.
   */
  private static final String TAG = StringUtility.TAG + "UHF";
  /**
   * Lazily created sole instance; only getInstance() assigns it, and only while holding the class
   * lock.
   */
  private static RFIDWithUHFUART single = null;
  /**
   * Number of TID units taken from each received tag record; each unit spans two buffer entries,
   * so the default 6 takes the first 12 entries after the length field as TID and treats the rest
   * as user data. Only setEPCAndTIDUserModeEx() and setEPCAndUserReservedModeEx() change it.
   */
  private int TidLength = 6;
  /**
   * When true, readTagFromBuffer() and inventorySingleTag() shift the parsed fields: the user part
   * becomes reserved, the TID part becomes user, and TID is set to null. Only
   * setEPCAndUserReservedModeEx() changes it.
   */
  private boolean isContainReserved = false;
  private boolean DEBUG = StringUtility.DEBUG;
  /**
   * Receive buffer shared by readTagFromBuffer() and the location thread's readValue(); each
   * clears all 512 entries before the native call fills it, so bytes from a longer earlier record
   * cannot show up in a shorter one.
   */
  private char[] uhfdata = new char[512];

  /**
   * Protected so callers go through getInstance(); loads the UHF device configuration, which
   * supplies the device name and UART path used by power-on and connect.
   */
  protected RFIDWithUHFUART() throws ConfigurationException {
    super();
    config = DeviceConfiguration.builderUHFConfiguration();
  }

  /**
   * Most native calls go through this hook; lockMem, uhfGBTagLock, killTag and the firmware update
   * calls use DeviceAPI.getInstance() directly instead.
   */
  protected DeviceAPI getDeviceAPI() {
    return DeviceAPI.getInstance();
  }

  /**
   * 获取UHF操作实例，单例模式
   *
   * @return UHF操作实例
   * @throws ConfigurationException 可配置信息错误
   */
  public static RFIDWithUHFUART getInstance() throws ConfigurationException {
    // Locking on the class makes the null check and the creation one step, so concurrent first
    // calls share one instance; if the constructor throws ConfigurationException, single stays
    // null and the next call tries again.
    synchronized (RFIDWithUHFUART.class) {
      if (single == null) {
        single = new RFIDWithUHFUART();
      }
      return single;
    }
  }

  /**
   * 指定UHF内置模块连接的串口，调用此方法表示不再使用内置默认的串口，而使用特定串口
   *
   * @param ttyS - TTY串口路径
   */
  public synchronized void setUart(String ttyS) {
    // Replaces the configured serial path; because the device name becomes "unknown", UHFInit
    // receives "unknown", and neither the retry branch in init() nor the GPIO branch in
    // uhfPowerOn_11() matches it any more.
    config.setUart(ttyS);
    config.setDeviceName("unknown");
  }

  /**
   * When true, powerOn() and free() switch power through Module with the stored context instead of
   * the native UHFInit/UHFFree pair.
   */
  private boolean isPowerOnBySystem = false;

  /**
   * 设置是否是由系统上下电
   *
   * @param context
   */
  public synchronized void setPowerOnBySystem(Context context) {
    // Takes effect only if called before init(), since powerOn() reads the flag at init time;
    // free() clears the flag only on its native path.
    this.isPowerOnBySystem = true;
    this.context = context;
  }

  /**
   * Android context used by the system power path; init(Context) also sets it but does not set
   * isPowerOnBySystem.
   */
  Context context = null;

  /**
   * For one specific configured device name, raises three GPIO lines in a fixed order and waits
   * 100 ms; for any other name it only logs. Exceptions are logged, and the method returns 0 in
   * every case, so callers cannot detect failure from the result.
   */
  public synchronized int uhfPowerOn_11() {
    try {
      Module m = Module.getInstance();
      String deviceName = config.getDeviceName();
      if (deviceName.equals("C72_6765")) {
        m.ioctl_gpio(165, true);
        m.ioctl_gpio(158, true);
        m.ioctl_gpio(155, true);
        Thread.sleep(100);
      } else {
        Log.e(TAG, "uhfPowerOn_11: need add gpio init, DeviceName is " + deviceName);
      }
    } catch (Exception e) {
      Log.e(TAG, "uhfPowerOn_11: exception !" + e);
    }
    return 0;
  }

  /**
   * Mirror of uhfPowerOn_11(): for the same device name it lowers the three lines, then waits 100
   * ms, and it also returns 0 in every case.
   */
  public synchronized int uhfPowerOff_11() {
    try {
      Module m = Module.getInstance();
      String deviceName = config.getDeviceName();
      if (deviceName.equals("C72_6765")) {
        // Lines go down in the reverse of the order in which uhfPowerOn_11() raises them.
        m.ioctl_gpio(155, false);
        m.ioctl_gpio(158, false);
        m.ioctl_gpio(165, false);
        Thread.sleep(100);
      } else {
        Log.e(TAG, "uhfPowerOff_11: need add gpio init, DeviceName is " + deviceName);
      }
    } catch (Exception e) {
      Log.e(TAG, "uhfPowerOff_11: exception !" + e);
    }
    return 0;
  }

  /**
   * Reports CONNECTING first, then powers the module. On the system path only an explicit false
   * from Module.powerOn() aborts, with DISCONNECTED; a ConfigurationException is logged and the
   * method still returns true. On the native path success means UHFInit returned 0, and on failure
   * the caller sets DISCONNECTED.
   */
  private boolean powerOn() {
    setConnectStatus(ConnectionStatus.CONNECTING);
    int result = -1;
    if (isPowerOnBySystem) {
      try {
        // 3: UHF 模块
        if (!Module.getInstance().powerOn(context, 3)) {
          Log.e(TAG, "uhf PowerOn fail!");
          setConnectStatus(ConnectionStatus.DISCONNECTED);
          return false;
        }
      } catch (ConfigurationException e) {
        Log.e(TAG, "powerOn: exception !" + e);
      }
      result = 0;
    } else {
      result = getDeviceAPI().UHFInit(config.getDeviceName());
    }
    return result == 0;
  }

  /**
   * 初始化UHF，初始化成功后才能调用其它方法
   *
   * @return 初始化是否成功
   */
  public synchronized boolean init() {
    // Power comes first, then the UART is opened with the _Ex variant. A negative result is a
    // failure; for four listed device names the port is closed and opened once more with plain
    // UHFOpenAndConnect before giving up. The state ends CONNECTED, with powerOn true, only when
    // one of the opens returns 0 or more.
    int result;
    // 上电并初始化
    if (powerOn()) {
      result = getDeviceAPI().UHFOpenAndConnect_Ex(config.getUart());
      Log.i(TAG, "init() Uart = " + config.getUart());
      if (result > -1) {
        setPowerOn(true);
      } else {
        Log.e(TAG, "init() err UHFOpenAndConnect result:" + result);
        // 判断是否为C4000、C4050机型
        String deviceName = config.getDeviceName();
        if (deviceName.equals(DeviceConfiguration.C4000_6577) || deviceName.equals(DeviceConfiguration.C4000_6582)
            || deviceName.equals(DeviceConfiguration.C4050_6582)|| deviceName.equals(DeviceConfiguration.C4050_8909)) {
          // The port is closed before the retry so the second open starts from a released port.
          getDeviceAPI().UHFCloseAndDisconnect();
          result = getDeviceAPI().UHFOpenAndConnect(config.getUart());
          if (result > -1) {
            setPowerOn(true);
          } else {
            setConnectStatus(ConnectionStatus.DISCONNECTED);
            return false;
          }
        } else {
          setConnectStatus(ConnectionStatus.DISCONNECTED);
          return false;
        }
      }
    } else {
      Log.e(TAG, "init() err UHFInit result:" + -1);
      setConnectStatus(ConnectionStatus.DISCONNECTED);
      return false;
    }
    setConnectStatus(ConnectionStatus.CONNECTED);
    return true;
  }

  @Override
  public synchronized boolean init(Context context) {
    // Stores the context but leaves isPowerOnBySystem unchanged, so powerOn() still uses UHFInit
    // unless setPowerOnBySystem() was called earlier.
    this.context = context;
    return init_R2000();
  }

  public synchronized boolean init_R2000() {
    // Same sequence as init(), except the first open also uses plain UHFOpenAndConnect, so the
    // retry for the listed devices repeats the same call after closing the port.
    int result;
    // 上电并初始化
    if (powerOn()) {
      result = getDeviceAPI().UHFOpenAndConnect(config.getUart());
      Log.i(TAG, "init() Uart = " + config.getUart());
      if (result > -1) {
        setPowerOn(true);
      } else {
        Log.e(TAG, "init() err UHFOpenAndConnect result:" + result);
        // 判断是否为C4000、C4050机型
        String deviceName = config.getDeviceName();
        if (deviceName.equals(DeviceConfiguration.C4000_6577) || deviceName.equals(DeviceConfiguration.C4000_6582)
            || deviceName.equals(DeviceConfiguration.C4050_6582)|| deviceName.equals(DeviceConfiguration.C4050_8909)) {
          getDeviceAPI().UHFCloseAndDisconnect();
          result = getDeviceAPI().UHFOpenAndConnect(config.getUart());
          if (result > -1) {
            setPowerOn(true);
          } else {
            setConnectStatus(ConnectionStatus.DISCONNECTED);
            return false;
          }
        } else {
          setConnectStatus(ConnectionStatus.DISCONNECTED);
          return false;
        }
      }
    } else {
      Log.e(TAG, "init() err UHFInit result:" + -1);
      setConnectStatus(ConnectionStatus.DISCONNECTED);
      return false;
    }
    setConnectStatus(ConnectionStatus.CONNECTED);
    return true;
  }

  /**
   * 反初始化，不需要使用UHF时，应该调用此方法释放资源
   *
   * @return 反初始化是否成功
   */
  @Override
  public synchronized boolean free() {
    // The port is closed and isRuning cleared before power is removed, so no inventory or location
    // loop keeps reading from a closed port.
    int result;
    getDeviceAPI().UHFCloseAndDisconnect();
    isRuning = false;
    // Removing pending messages with what 1 (CLEAN) stops the location decay ticks from reaching
    // the callback after release.
    if (handler != null) {
      handler.removeMessages(1);
    }

    // The system path returns Module.powerOff()'s result directly and leaves powerOn, the
    // connection status and isPowerOnBySystem as they were; the native path returns true whatever
    // UHFFree reports.
    if (isPowerOnBySystem) {
      try {
        boolean ret = Module.getInstance().powerOff(context, 3);
        return ret;
      } catch (ConfigurationException e) {
        return false;
      }
    } else {
      result = getDeviceAPI().UHFFree(config.getDeviceName());
      Log.i(TAG, "free()  UHFFree result:" + result);
      setPowerOn(false);
      setConnectStatus(ConnectionStatus.DISCONNECTED);
      isPowerOnBySystem = false;
      return true;
    }
  }

  /**
   * 获取读写器版本信息
   *
   * @return 版本号
   */
  @Override
  public synchronized String getVersion() {
    // Returns null before a successful init. The reply is status, length, payload: for example {0,
    // 3, 'a', 'b', 'c'} copies entries 2 to 4 and gives "abc".
    if (!isPowerOn()) {
      return null;
    }
    char[] data = getDeviceAPI().UHFGetHwType();
    if (data == null || data[0] != 0) {
      Log.e(TAG, "getHardwareType() err:" + (data == null ? "null" : String.valueOf(data[0])));
      return null;
    }
    char[] hw = Arrays.copyOfRange(data, 2, data[1] + 2);
    return new String(hw);
  }

  /**
   * 获取发射功率
   *
   * @return 当前发射功率
   */
  @Override
  public synchronized int getPower() {
    // The power value sits at index 1; -1 stands for both a null reply and a nonzero status.
    // Unlike getVersion(), no power-on check is made.
    char[] data = getDeviceAPI().UHFGetPower();
    if (data == null || data[0] != 0) {
      Log.e(TAG, "getPower() err :" + (data == null ? "null" : String.valueOf((int) data[0])));
      return -1;
    }
    return data[1];
  }

  /**
   * 设置发射功率
   *
   * @param power 发射功率
   */
  @Override
  public synchronized boolean setPower(int power) {
    int result;
    // The int is narrowed to a char, so only its low 16 bits reach the module.
    result = getDeviceAPI().UHFSetPower((char) power);
    if (result == 0) {
      return true;
    }
    Log.e(TAG, "setPower() err :" + result);
    return false;
  }

  /**
   * 获取频率模式
   *
   * @return 返回频率模式
   */
  @Override
  public synchronized int getFrequencyMode() {
    char[] data = getDeviceAPI().UHFGetFrequency_Ex();
    if (data == null || data[0] != 0) {
      Log.e(TAG, "getFrequencyMode() err :" + (data == null ? "null" : String.valueOf((int) data[0])));
      return -1;
    }
    // Translates the module's code into the public mode number, for example 0x00 gives 2, 0x01
    // gives 1 and 0x07 gives 128. Code 0x03 and codes above 0x09 have no case and give -1, the
    // same value as a failed read.
    int mode = -1;
    // 模块返回值转换为频率模式
    switch (data[1]) {
      case 0x00:
        mode = 2;
        break;
      case 0x01:
        mode = 1;
        break;
      case 0x02:
        mode = 4;
        break;
      case 0x04:
        mode = 8;
        break;
      case 0x05:
        mode = 22;
        break;
      case 0x06:
        mode = 50;
        break;
      case 0x07:
        mode = 128;
        break;
      case 0x08:
        mode = 51;
        break;
      case 0x09:
        mode = 52;
        break;
    }

    return mode;
  }

  /**
   * 设置频率模式
   *
   * @param frequencyMode 频率模式
   */
  @Override
  public synchronized boolean setFrequencyMode(int frequencyMode) {
    // Uses the exact inverse of getFrequencyMode()'s table, for example mode 4 sends 2 and mode 52
    // sends 9. An unlisted mode leaves (char) -1, which is 0xFFFF; it is still sent, and the
    // module's result decides the return value.
    int result = -1;
    char mode = (char) -1;
    // 频率模式转换为模块参数
    switch (frequencyMode) {
      case 1:
        mode = 1;
        break;
      case 2:
        mode = 0;
        break;
      case 4:
        mode = 2;
        break;
      case 8:
        mode = 4;
        break;
      case 22:
        mode = 5;
        break;
      case 50:
        mode = 6;
        break;
      case 128:
        mode = 7;
        break;
      case 51:
        mode = 8;
        break;
      case 52:
        mode = 9;
        break;
    }

    result = getDeviceAPI().UHFSetFrequency_EX(mode);
    if (result == 0) {
      return true;
    }
    Log.e(TAG, "setFrequencyMode() err :" + result);
    return false;
  }

  /**
   * 开始连续盘存标签
   * <p>
   * 连续盘存标签前，必须先给UHF定义好过滤器参数 exp:setFilter()
   * </p>
   * 执行本方法后，必须调用{@link #readTagFromBuffer()}方法来获取标签
   *
   * @return 开始是否成功
   */
  @Override
  public synchronized boolean startInventoryTag() {
    // The default start passes 0 for the order, 0 rounds for antenna 0 and 6 rounds for antenna 1.
    return startInventoryTag(0, 0, 6);
  }

  /**
   * 开始连续盘存标签 <br>
   * 连续盘存标签前，必须先给UHF定义好过滤器参数 exp:setFilter() <br>
   * 执行本方法后，必须调用{@link #readTagFromBuffer()}方法来获取标签
   *
   * @param mulan 天线盘存顺序
   * @param ant0_count 表示天线0上面的盘存次数
   * @param ant1_count 表示天线1上面的盘存次数
   * @return 开始是否成功
   */
  public synchronized boolean startInventoryTag(int mulan, int ant0_count, int ant1_count) {
    // isRuning blocks a second start while inventory or location tracking is active; it is set
    // only when the native start returns 0, and stopInventory(), stopLocation() and free() clear
    // it.
    if (isRuning) {
      Log.e(TAG, "startInventoryTag() already start!");
      return false;
    }
    // 启动盘存
    int result = getDeviceAPI().UHFInventory_EX_cnt((char) mulan, (char) ant0_count, (char) ant1_count);
    if (result == 0) {
      isRuning = true;
      return true;
    }
    Log.e(TAG, "startInventory() err :" + result);
    return false;
  }

  /**
   * 从内部缓冲区读取标签
   * <p>
   * 需要先调用 {@link #startInventoryTag()} 方法，然后在本方法循环读取，才能获得标签数据
   * </p>
   *
   * @return 返回盘存到的标签信息 ，如果没有盘存到标签，则返回null
   */
  @Override
  public synchronized UHFTAGInfo readTagFromBuffer() {
    // Zero the shared buffer so a shorter record cannot carry bytes from the previous one.
    for (int index = 0; index < uhfdata.length; index++) {
      uhfdata[index] = 0;
    }

    // A count of zero or less means no record is waiting, so callers get null and keep polling.
    int num = getDeviceAPI().UHFGetReceived_EX2(uhfdata);
    if (num <= 0) {
      return null;
    }

    UHFTAGInfo tag = new UHFTAGInfo();
    // Record layout: entry 0 is the PC+EPC byte count, then PC (2 entries), EPC, a 2-entry
    // big-endian TID/user length, the TID/user bytes, 2 RSSI entries and 2 antenna entries.
    // Example: entry 0 = 14 puts PC at 1-2, EPC at 3-14 and epcEnd at 15.
    int index = 0;
    // ----PC + EPC
    int epcEnd = uhfdata[0] + 1; // EPC 结束
    index = epcEnd;

    // ----TID 长度
    index += 2; // TID start
    // Continuing the example, entries 15 and 16 hold the TID/user length; with 0x0010 the TID/user
    // bytes run from 17 up to, but not including, 33.
    int eIndex = index + (uhfdata[index - 2] << 8 | uhfdata[index - 1]);
    // ---TID user
    if (eIndex - index > 0) {
      // The first 2 * TidLength entries are TID and the rest is user data; with the default 12 and
      // 16 present, 4 entries become user data.
      int tidLen = 2 * TidLength;
      char[] data = Arrays.copyOfRange(uhfdata, index, eIndex); // TID start-end
      // user
      if (data.length > tidLen) {
        char[] user = Arrays.copyOfRange(data, tidLen, data.length); // user
        tag.setUser(StringUtility.chars2HexString(user, user.length));
      }

      String tid = StringUtility.chars2HexString(data, tidLen);
      tag.setTid(tid);

      // RSSI sits in the two entries right after the TID/user block, so the antenna starts two
      // entries further on; in the example RSSI is at 33-34 and the antenna at 35-36.
      index = eIndex + 2; // ANT Start
      eIndex = index + 2;// ANT End
    } else {
      tag.setTid("");
      // Without TID/user data, RSSI directly follows the length field, e.g. at 17-18, and the
      // antenna is at 19-20.
      index += 2; // ANT Start
      eIndex = index + 2;// ANT End
    }

    char[] kant = Arrays.copyOfRange(uhfdata, index, eIndex); // kant
    char[] krssi = Arrays.copyOfRange(uhfdata, index - 2, index); // krssi
    char[] kpc = Arrays.copyOfRange(uhfdata, 1, 3); // kpc
    char[] kpEpc = Arrays.copyOfRange(uhfdata, 3, epcEnd);// epc
    String rssi = StringUtility.chars2HexString(krssi, krssi.length);
    String pc = StringUtility.chars2HexString(kpc, kpc.length);
    String epc = StringUtility.chars2HexString(kpEpc, kpEpc.length);
    // The antenna number is little-endian, low byte first, so entries {0x01, 0x00} give "1".
    String ant = "" + ((kant[1] & 255) << 8 | kant[0] & 255);
    // RSSI is stored as 0xFFFF minus ten times its magnitude: raw 0xFC18 (64536) gives 999, then
    // 99.9, formatted as "-99.90". Values outside the open range 0 to 200 become "N/A".
    float fRssi = 0xFFFF - Integer.parseInt(rssi, 16);
    fRssi /= 10;
    if (fRssi < 200 && fRssi > 0) {
      DecimalFormat decimalFormat = new DecimalFormat("##0.00"); // 构造方法的字符格式这里如果小数不足2位,会以0补充.
      rssi = "-" + decimalFormat.format(fRssi);
    } else {
      rssi = "N/A";
    }

    tag.setAnt(ant);
    tag.setRssi(rssi);
    tag.setPc(pc);
    tag.setEPC(epc);
    // Reserved-output mode reuses the TID/user split: the part after TidLength units moves to
    // reserved, the TidLength part moves to user, and TID becomes null.
    if (isContainReserved) {// 包含Reserved区的情况
      tag.setReserved(tag.getUser());
      tag.setUser(tag.getTid());
      tag.setTid(null);
    }

    return tag;
  }

  /**
   * 停止盘存标签
   *
   * @return 停止是否成功
   */
  @Override
  public synchronized boolean stopInventory() {
    // isRuning is cleared even when the native stop fails, so a new start is allowed afterwards in
    // either case.
    int result = getDeviceAPI().UHFStopGet();
    isRuning = false;
    if (result == 0) {
      return true;
    }
    Log.e(TAG, "stopInventory() err :" + result);
    return false;

  }

  /**
   * 生成uhfGBTagLock 方法中要用到的 memory 数据
   *
   * @param dataList EPC、TIC、USER、保留区、Access Password和Kill Password数据
   * @param lockMode 加锁类型，取值为 16、32、48、64
   * @return 加锁的 memory
   */
  @Override
  public String generateLockCode(ArrayList<Integer> dataList, int lockMode) {
    // Null or empty lists and a negative lockMode return null before the mode check, so -1 gives
    // null while 20 throws IllegalArgumentException. The code itself comes from the USB protocol
    // parser instance.
    if (dataList == null || dataList.size() == 0 || lockMode < 0) {
      return null;
    }
    if (lockMode != 16 && lockMode != 32
        && lockMode != 48 && lockMode != 64) {
      throw new IllegalArgumentException("lockMode error");
    }
    return UHFProtocolParseUSBFromC.getInstance().generateLockCode(dataList, lockMode);
  }

  /**
   * 锁定区域的某个存储器，锁定后，该存储器不能再被修改
   *
   * @param accessPwd      8位16进制置字符串
   * @param lockMemStoring 锁定参数，16进制字符串
   *
   * @return 锁定是否成功
   */
  @Override
  public synchronized boolean lockMem(String accessPwd, String lockMemStoring) {
    char[] password = StringUtility.hexString2Chars(accessPwd);
    char[] member = new char[1];
    member[0] = (char) 0;
    char[] data = StringUtility.hexString2Chars(lockMemStoring);

    // Delegates with filter bank 1, start 0 and length 0, which turns filtering off.
    boolean result = lockMem(accessPwd, 1, 0, 0, "", lockMemStoring);
    if (result) {
      return true;
    }
    Log.e(TAG, "lockMem() err :" + result);
    return false;
  }

  @Override
  public boolean lockMem(String accessPassword, int filterBand, int filterStartaddr, int filterLength,
                         String filterData, String lockMemStoring) {
    if (StringUtility.isEmpty(accessPassword)) {
      return false;
    }

    if (StringUtility.isEmpty(lockMemStoring)) {
      return false;
    }

    // Filter length is in bits and is rounded up to whole bytes: 20 bits need 3 bytes, so
    // filterData must hold at least 6 hex digits once spaces are removed. With length 0 the data
    // is replaced by "00", so the native call still gets a one-byte array.
    if (filterLength > 0) {
      if (StringUtility.isEmpty(filterData)) {
        return false;
      }
      int lenB;
      int len = filterLength / 8 + ((filterLength % 8 == 0) ? 0 : 1);
      lenB = filterData.replace(" ", "").length() / 2;
      if (lenB < len) {
        return false;
      }
    } else {
      filterData = "00";
    }

    char[] password = StringUtility.hexString2Chars(accessPassword);
    char[] fdata = StringUtility.hexString2Chars(filterData);
    char[] locks = StringUtility.hexString2Chars(lockMemStoring);

    int result = DeviceAPI.getInstance().UHFLockMemEx(password, (char) filterBand, filterStartaddr, filterLength, fdata, locks);
    return result == 0;
  }

  @Override
  public boolean uhfGBTagLock(String accessPwd, int filterBank, int filterPtr, int filterCnt, String filterData,
                              int iMemory, int iConfig, int iAction) {
    // The access password must be exactly 8 hex characters, that is 4 bytes, or the lock is
    // refused before any native call.
    if (accessPwd.length() != 8) {
      Log.e(TAG, "uhfGBTagLock==> accessPwd.length()!=8");
      return false;
    }

    // Same bit-to-byte filter check as lockMem(): filterCnt bits rounded up to bytes must fit in
    // filterData.
    if (filterCnt > 0) {
      if (StringUtility.isEmpty(filterData)) {
        return false;
      }
      int lenB;
      int len = filterCnt / 8 + ((filterCnt % 8 == 0) ? 0 : 1);
      lenB = filterData.replace(" ", "").length() / 2;
      if (lenB < len) {
        return false;
      }
    } else {
      filterData = "00";
    }

    char[] password = StringUtility.hexString2Chars(accessPwd);

    char iFilterBank = (char) filterBank;
    char[] fdata = StringUtility.hexString2Chars(filterData);

    if (DEBUG) {
      String msg = "accessPwd:" + accessPwd + ",filterBank:" + iFilterBank + ",filterPtr:" + filterPtr + ",filterCnt:"
          + filterCnt + ",filterdata:" + filterData + ",iMemory:" + iMemory + ",iConfig:" + iConfig + ",iAction:"
          + iAction;
      Log.d(TAG, "uhfGBTagLock==>" + msg);
    }

    int result = DeviceAPI.getInstance().UHFGBTagLock(password, iFilterBank, filterPtr, filterCnt, fdata, iMemory, iConfig,
        iAction);
    return result == 0;
  }

  /**
   * 锁定区域的某个存储器，锁定后，该存储器不能再被修改，此方法符合国标协议
   *
   * @param accessPwd 8位16进制置字符串
   * @param iMemory   Mem存储器代码
   * @param iConfig   Mem状态代码
   * @param iAction   操作代码
   * @return 锁定是否成功
   */
  @Override
  public synchronized boolean uhfGBTagLock(String accessPwd, int iMemory, int iConfig, int iAction) {
    // Unfiltered form: bank 1, pointer 0, count 0 and placeholder data "00".
    return uhfGBTagLock(accessPwd, 1, 0, 0, "00", iMemory, iConfig, iAction);
  }

  /**
   * 盘存单个标签
   * <p>
   * 可以提前定义好过滤器参数
   * </p>
   *
   * @return 返回盘存到的标签信息 ，如果没有盘存到标签，则返回 null
   */
  @Override
  public synchronized UHFTAGInfo inventorySingleTag() {

    // Unlike the buffered read, this reply starts with a status entry and a 2-entry big-endian
    // payload length, so every offset is shifted by three.
    char[] data = getDeviceAPI().UHFInventorySingleEPCTIDUSER();

    if (data == null || data[0] != 0) {
      return null;
    }

    // pp is the index one past the last valid entry: the payload length plus the three header
    // entries, so a length of 0x0014 (20) gives pp = 23.
    int hpp = data[1] << 8;
    int lpp = data[2];
    int pp = (hpp | lpp) + 3;

    Log.i(TAG, "data =" + StringUtility.chars2HexString(data, data.length));

    UHFTAGInfo tag = new UHFTAGInfo();
    // Entry 3 holds the PC+EPC byte count; PC is at 4-5 and EPC runs up to epcEnd, so a count of
    // 14 gives EPC at 6-17 and epcEnd 18.
    int index = 0;
    // ----PC + EPC
    int epcEnd = data[3] + 4; // EPC 结束
    index = epcEnd;

    // ----TID 长度
    index += 2; // TID start
    int tIndex = index + (data[index - 2] << 8 | data[index - 1]);

    int rssiStart;
    int rssiEnd;
    int antStart = 0;
    int antEnd = 0;
    // ---TID user
    if (tIndex - index > 0) {
      int tidLen = 2 * TidLength;
      char[] tdata = Arrays.copyOfRange(data, index, tIndex);
      if (tdata.length > tidLen) {
        char[] user = Arrays.copyOfRange(tdata, tidLen, tdata.length);
        tag.setUser(StringUtility.chars2HexString(user, user.length));
      }
      String tid = StringUtility.chars2HexString(tdata, tidLen);
      tag.setTid(tid);

      rssiStart = tIndex; // RSSI Start
    } else {
      tag.setTid("");
      rssiStart = index; // RSSI Start
    }
    // RSSI and antenna are taken only if pp shows that the reply reaches them. Continuing the
    // example with no TID data, RSSI is at 20-21 and the single antenna entry 22 fits because pp
    // is 23; with pp = 22 the antenna is skipped, and below 22 RSSI is skipped and reported as
    // "N/A".
    rssiEnd = rssiStart + 2; // RSSI End
    // 数据长度不足时不取RSSI和天线号
    if (pp >= rssiEnd) {
      antEnd = rssiEnd + 1;
      if (pp >= antEnd) {
        antStart = rssiEnd;
      } else {
        antEnd = 0;
      }
    } else {
      rssiStart = 0;
      rssiEnd = 0;
    }

    // When no antenna entry fits, both bounds are 0, the copy is empty, and setAnt is not called.
    char[] kant = Arrays.copyOfRange(data, antStart, antEnd); // kant
    String rssi = "";
    if (rssiEnd > 0) {
      char[] krssi = Arrays.copyOfRange(data, rssiStart, rssiEnd); // krssi
      rssi = StringUtility.chars2HexString(krssi, krssi.length);
    }

    char[] kpc = Arrays.copyOfRange(data, 4, 6); // kpc
    char[] kpEpc = Arrays.copyOfRange(data, 6, epcEnd);// epc

    if (antEnd > 0) {
      // Here the antenna is a single entry, unlike the two-entry little-endian field in buffered
      // reads.
      tag.setAnt("" + (int) kant[0]);
    }
    String pc = StringUtility.chars2HexString(kpc, kpc.length);
    String epc = StringUtility.chars2HexString(kpEpc, kpEpc.length);
    String rssiValue = "N/A";
    if (rssi != null && rssi.length() > 0) {
      // Same RSSI conversion as readTagFromBuffer(): 0xFFFF minus the raw value, divided by 10,
      // kept only between 0 and 200.
      float fRssi = 0xFFFF - Integer.parseInt(rssi, 16);
      fRssi /= 10;
      if (fRssi < 200 && fRssi > 0) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.00"); // 构造方法的字符格式这里如果小数不足2位,会以0补充.
        rssiValue = "-" + decimalFormat.format(fRssi);
      }
    }

    tag.setRssi(rssiValue);
    tag.setPc(pc);
    tag.setEPC(epc);
    if (isContainReserved) {// 包含Reserved区的情况
      tag.setReserved(tag.getUser());
      tag.setUser(tag.getTid());
      tag.setTid(null);
    }

    return tag;
  }

  /**
   * 读取标签数据（不过滤）
   *
   * @param accessPassword 访问密码
   * @param startAddress 起始地址
   * @param BLen 数据长度
   * @param dataBand 数据区
   * @return 返回的数据
   */
  @Override
  public String readData(String accessPassword, int dataBand, int startAddress, int BLen) {
    // Rejects empty or non-hex passwords, then reads without a filter (bank 1, address 0, length
    // 0, data "00").
    if (StringUtility.isEmpty(accessPassword)) {
      return null;
    }
    if (!StringUtility.isHexNumberRex(accessPassword)) {
      return null;
    }
    return readData(accessPassword, 1, 0, 0, "00", dataBand, startAddress, BLen);
  }

  /**
   * 读取标签数据
   *
   * @param accessPassword 访问密码
   * @param filterBank 过滤区，如果不匹配则不会选取和操作本标签。
   * @param filterStartaddr 过滤区起始地址
   * @param filterLen 过滤数据长度
   * @param filterData 过滤数据
   * @param dataBand 数据存储区
   * @param startAddress 起始地址
   * @param BLen 块长度
   * @return 返回的数据
   */
  @Override
  public String readData(String accessPassword, int filterBank, int filterStartaddr, int filterLen, String filterData,
      int dataBand, int startAddress, int BLen) {
    if (StringUtility.isEmpty(accessPassword)) {
      return null;
    }
    if (!StringUtility.isHexNumberRex(accessPassword)) {
      return null;
    }
    // filterData must be non-empty hex even when filterLen is 0; in that case it is then replaced
    // by "00".
    if (StringUtility.isEmpty(filterData)) {
      return null;
    }
    if (!StringUtility.isHexNumberRex(filterData)) {
      return null;
    }
    if (filterLen > 0) {
      if (StringUtility.isEmpty(filterData)) {
        return null;
      }
      int lenB;
      int len = filterLen / 8 + ((filterLen % 8 == 0) ? 0 : 1);
      lenB = filterData.replace(" ", "").length() / 2;
      if (lenB < len) {
        return null;
      }
    } else {
      filterData = "00";
      filterLen = 0;
    }

    char[] password = StringUtility.hexString2Chars(accessPassword);
    char[] fdata = StringUtility.hexString2Chars(filterData);
    // 第3个参数过滤参数数据的起始地址，单位位
    // 第4个参数参数数据长度，单位位

    char[] data = getDeviceAPI().UHFReadData_Ex2(password, (char) filterBank, filterStartaddr, filterLen, fdata,
        (char) dataBand, startAddress, BLen);

    // The reply is status, length, payload; only the payload is returned, as a hex string.
    if (data[0] != 0) {
      Log.e(TAG, "readData() err :" + (int) data[0]);
      return null;
    }
    char[] kdata = Arrays.copyOfRange(data, 2, data[1] + 2);
    return StringUtility.chars2HexString(kdata, kdata.length);
  }

  /**
   * 对标签写入数据
   *
   * @param accessPassword 密码
   * @param wBank 写区
   * @param writenStartaddr 起始地址
   * @param BLen16 （数据长度）
   * @param writenData (数据)
   */
  @Override
  public boolean writeData(String accessPassword, int wBank, int writenStartaddr, int BLen16, String writenData) {
    if (StringUtility.isEmpty(accessPassword)) {
      return false;
    }
    if (StringUtility.isEmpty(writenData)) {
      return false;
    }
    // Unfiltered write through the full overload: bank 1, start 32, length 0 and data "00".
    return writeData(accessPassword, 1, 32, 0, "00", wBank, writenStartaddr, BLen16, writenData);
  }

  /**
   * 写标签数据
   *
   * @param accessPassword 密码
   * @param filterBand 过滤区，如果不匹配则不会选取和操作本标签。
   * @param filterStartaddr 过滤区起始地址
   * @param filterLen 过滤数据长度
   * @param filterdata 过滤数据
   * @param wBank 写区
   * @param writenStartaddr 起始地址
   * @param writenBLen 块长度
   * @param writenData 要写入的数据
   * @return 是否写入成功
   */
  @Override
  public boolean writeData(String accessPassword, int filterBand, int filterStartaddr, int filterLen, String filterdata,
      int wBank, int writenStartaddr, int writenBLen, String writenData) {
    if (StringUtility.isEmpty(accessPassword)) {
      return false;
    }
    if (!StringUtility.isHexNumberRex(accessPassword)) {
      return false;
    }
    if (StringUtility.isEmpty(writenData)) {
      return false;
    }
    if (!StringUtility.isHexNumberRex(writenData)) {
      return false;
    }

    // The filter length in bits is rounded up to bytes and compared with the hex digit pairs in
    // filterdata; length 0 switches to the "00" placeholder.
    if (filterLen > 0) {
      if (StringUtility.isEmpty(filterdata)) {
        return false;
      }
      int lenB;
      int len = filterLen / 8 + ((filterLen % 8 == 0) ? 0 : 1);
      lenB = filterdata.replace(" ", "").length() / 2;
      if (lenB < len) {
        return false;
      }
    } else {
      filterdata = "00";
      filterLen = 0;
    }

    char[] password = StringUtility.hexString2Chars(accessPassword);
    char[] fdata = StringUtility.hexString2Chars(filterdata);

    // writenBLen is narrowed to a char for the native call, while blockWriteData() passes
    // writenBNum as an int.
    char[] wdata = StringUtility.hexString2Chars(writenData);

    // 第3个参数过滤参数数据的起始地址，单位位
    // 第4个参数参数数据长度，单位位
    int result = getDeviceAPI().UHFWriteData_Ex2(password, (char) filterBand, filterStartaddr, filterLen, fdata,
        (char) wBank, writenStartaddr, (char) writenBLen, wdata);

    return result == 0;
  }

  /**
   * 块写标签数据
   *
   * @param AccessPassword 密码
   * @param filterBand 过滤区，如果不匹配则不会选取和操作本标签。
   * @param filterStartaddr 过滤区起始地址
   * @param filterLen 过滤数据长度
   * @param filterdata 过滤数据
   * @param wBank 写区
   * @param writenStartaddr 起始地址
   * @param writenBNum 指令次数
   * @param writenData 要写入的数据
   * @return 是否写入成功
   */
  @Override
  public boolean blockWriteData(String AccessPassword, int filterBand, int filterStartaddr, int filterLen,
      String filterdata, int wBank, int writenStartaddr, int writenBNum, String writenData) {
    if (StringUtility.isEmpty(AccessPassword)) {
      return false;
    }
    if (!StringUtility.isHexNumberRex(AccessPassword)) {
      return false;
    }
    if (StringUtility.isEmpty(writenData)) {
      return false;
    }
    if (!StringUtility.isHexNumberRex(writenData)) {
      return false;
    }

    if (filterLen > 0) {
      if (StringUtility.isEmpty(filterdata)) {
        return false;
      }
      int lenB;
      int len = filterLen / 8 + ((filterLen % 8 == 0) ? 0 : 1);
      lenB = filterdata.replace(" ", "").length() / 2;
      if (lenB < len) {
        return false;
      }
    } else {
      filterdata = "00";
      filterLen = 0;
    }

    char[] password = StringUtility.hexString2Chars(AccessPassword);
    char[] fdata = StringUtility.hexString2Chars(filterdata);
    char[] wdata = StringUtility.hexString2Chars(writenData);

    // 第3个参数过滤参数数据的起始地址，单位位
    // 第4个参数参数数据长度，单位位

    int result = getDeviceAPI().UHFBlockWriteData(password, (char) filterBand, filterStartaddr, filterLen, fdata,
        (char) wBank, writenStartaddr, writenBNum, wdata);

    return result == 0;
  }

  @Override
  public boolean eraseData(String AccessPassword, int filterBand, int filterStartaddr, int filterLen, String filterdata,
      int eraseBank, int erasenStartaddr, int erasenBlen) {
    if (StringUtility.isEmpty(AccessPassword)) {
      return false;
    }
    if (!StringUtility.isHexNumberRex(AccessPassword)) {
      return false;
    }
    // filterdata must be non-empty hex before the length check, even when filterLen is 0.
    if (StringUtility.isEmpty(filterdata)) {
      return false;
    }
    if (!StringUtility.isHexNumberRex(filterdata)) {
      return false;
    }

    if (filterLen > 0) {
      if (StringUtility.isEmpty(filterdata)) {
        return false;
      }
      int lenB;
      int len = filterLen / 8 + ((filterLen % 8 == 0) ? 0 : 1);
      lenB = filterdata.replace(" ", "").length() / 2;
      if (lenB < len) {
        return false;
      }
    } else {
      filterdata = "00";
      filterLen = 0;
    }

    char[] password = StringUtility.hexString2Chars(AccessPassword);
    char[] fdata = StringUtility.hexString2Chars(filterdata);

    // filterLen is narrowed to a char here, while the read and write calls pass it as an int.
    int result = getDeviceAPI().UHFEraseDataEx(password, (char) filterBand, filterStartaddr, (char) filterLen, fdata,
        (char) eraseBank, erasenStartaddr, erasenBlen);
    if (result == 0) {
      return true;
    }
    Log.e(TAG, "eraseData() err :" + result);
    return false;
  }

  @Override
  public boolean setFilter(int filterBand, int filterStartaddr, int filterLen, String filterdata) {
    // A negative length or start address is rejected. Length 0 sends the placeholder "00" with
    // length 0, which is how stopLocation() resets the filter.
    if (filterLen < 0) {
      return false;
    }

    if (filterStartaddr < 0) {
      return false;
    }

    if (filterLen > 0) {
      if (StringUtility.isEmpty(filterdata)) {
        return false;
      }

      int lenB;
      int len = filterLen / 8 + ((filterLen % 8 == 0) ? 0 : 1);
      lenB = filterdata.replace(" ", "").length() / 2;
      if (lenB < len) {
        return false;
      }
    } else {
      filterdata = "00";
    }

    char[] fdata = StringUtility.hexString2Chars(filterdata);

    // The leading argument is fixed at 0 for every call made here.
    int result = getDeviceAPI().UHFSetFilter_Ex((char) 0, (char) filterBand, filterStartaddr, filterLen, fdata);
    if (result == 0) {
      return true;
    }
    Log.e(TAG, "setFilter() err :" + result);
    return false;
  }

  /**
   * 灭掉标签
   *
   * @param accessPwd 访问密码
   * @return 是否操作成功
   */
  @Override
  public synchronized boolean killTag(String accessPwd) {
    if (StringUtility.isEmpty(accessPwd)) {
      return false;
    }
    // Unfiltered kill: bank 1, start 0, length 0, data "00".
    return killTag(accessPwd, 1, 0, 0, "00");
  }

  /**
   * 灭掉标签
   *
   * @param accessPassword 密码
   * @param filterBand 过滤区，如果不匹配则不会选取和操作本标签。
   * @param filterStartaddr 过滤区起始地址
   * @param filterLen 过滤数据长度
   * @param filterdata 过滤数据
   * @return 是否操作成功
   */
  @Override
  public boolean killTag(String accessPassword, int filterBand, int filterStartaddr, int filterLen, String filterdata) {
    if (StringUtility.isEmpty(accessPassword)) {
      return false;
    }

    if (filterLen > 0) {
      if (StringUtility.isEmpty(filterdata)) {
        return false;
      }
      int lenB;
      int len = filterLen / 8 + ((filterLen % 8 == 0) ? 0 : 1);
      lenB = filterdata.replace(" ", "").length() / 2;
      if (lenB < len) {
        return false;
      }
    } else {
      filterdata = "00";
    }

    char[] password = StringUtility.hexString2Chars(accessPassword);
    char[] fdata = StringUtility.hexString2Chars(filterdata);

    int result = DeviceAPI.getInstance().UHFKillTagEx(password, (char) filterBand, filterStartaddr, (char) filterLen, fdata);
    return result == 0;
  }

  /**
   * 设置协议
   *
   * @param protocol 协议
   */
  @Override
  public synchronized boolean setProtocol(int protocol) {
    int result = getDeviceAPI().UHFSetProtocolType(protocol);
    if (result == 0) {
      return true;
    }
    Log.e(TAG, "setProtocol() err :" + result);
    return false;
  }

  /**
   * 获取协议
   *
   * @return 返回协议
   */
  @Override
  public synchronized int getProtocol() {
    char[] data = getDeviceAPI().UHFGetProtocolType();
    // The protocol value is read from index 2, not index 1; any nonzero status gives -1.
    if (data[0] == 0) {
      return data[2];
    }
    return -1;

  }

  /**
   * 设置跳频参数
   *
   * @param frequency - 频率，单位MHz
   */
  @Override
  public synchronized boolean setFreHop(float frequency) {
    // Converts MHz to an int in thousandths: 902.75 gives 902750, and the cast drops any fraction
    // left after the multiply.
    int result = getDeviceAPI().R2000_FreHopSet((int) (frequency * 1000));
    if (result == 0) {
      return true;
    }
    Log.e(TAG, "setFreHop() err :" + result);
    return false;
  }

  /**
   * 设置RFLIN
   */
  @Override
  public synchronized boolean setRFLink(int rfLink) {
    int result = getDeviceAPI().UHFSetRFLink((char) rfLink);
    if (result == 0) {
      return true;
    }
    Log.e(TAG, "setRFLink() err :" + result);
    return false;
  }

  /**
   * 获取RFLIN
   *
   * @return RFLINK值，失败返回-1
   */
  @Override
  public synchronized int getRFLink() {
    // The reply is a byte array, so the value at index 1 is a signed byte; a reply holding only
    // the status byte also gives -1.
    byte[] data = getDeviceAPI().UHFGetRFLink();
    if (data == null || data[0] != 0) {
      Log.e(TAG, "getRFLink() err :" + (data == null ? "null" : String.valueOf(data[0])));
      return -1;
    }
    if (data.length > 1) {
      return data[1];
    } else {
      return -1;
    }

  }

  @Override
  public synchronized boolean setFastID(boolean fastID) {
    int result;
    // true is sent as 1 and false as 0; setTagFocus() and setQTPara() use the same encoding.
    result = getDeviceAPI().UHFSetFastID(fastID ? (char) 1 : (char) 0);
    if (result == 0) {
      return true;
    }
    Log.e(TAG, "setFastID() err :" + result);
    return false;
  }

  @Override
  public synchronized boolean setTagFocus(boolean tagFocus) {
    int result;
    result = getDeviceAPI().UHFSetTagFocus(tagFocus ? (char) 1 : (char) 0);
    if (result == 0) {
      return true;
    }
    Log.e(TAG, "setTagFocus() err :" + result);
    return false;
  }

  @Override
  public synchronized boolean setEPCMode() {
    int result;
    // The three output-mode setters differ only in the first argument: 0 here, 1 in
    // setEPCAndTIDMode() and 2 in setEPCAndTIDUserMode(), which alone forwards wordPtr and num.
    // None of them changes TidLength.
    result = getDeviceAPI().UHFSetEPCUserMode((char) 0, 0, 0, 0);
    if (result == 0) {
      return true;
    }
    Log.e(TAG, "setEPCUSERMode() err :" + result);
    return false;
  }

  @Override
  public boolean setEPCAndTIDMode() {
    int result;
    result = getDeviceAPI().UHFSetEPCUserMode((char) 1, 0, 0, 0);
    if (result == 0) {
      return true;
    }
    Log.e(TAG, "setEPCAndTIDMode() err :" + result);
    return false;
  }

  @Override
  public synchronized boolean setEPCAndTIDUserMode(int wordPtr, int num) {
    int result;
    result = getDeviceAPI().UHFSetEPCUserMode((char) 2, wordPtr, num, 0);
    if (result == 0) {
      return true;
    }
    Log.e(TAG, "setEPCAndTIDUserMode() err :" + result);
    return false;
  }

  @Override
  public boolean setEPCAndTIDUserModeEx(int wordPtr, int num, int len, int bank, int mode) {
    int result;
    result = getDeviceAPI().UHFSetEPCTIDUSERAddrLength((char) mode, (char) wordPtr, (char) num, (char) len, (char) bank);
    if (result == 0) {
      // Stored only after the module accepts the mode, so later tag parsing splits TID from user
      // data at len units; for example len 4 takes the first 8 entries as TID.
      TidLength = len;
      return true;
    }
    Log.e(TAG, "setEPCAndTIDUserMode() err :" + result);
    return false;
  }

  @Override
  public int getEPCAndTIDUserModeEx(int[] wordPtr, int[] num, int[] len, int[] bank) {
    char[] data = getDeviceAPI().UHFGetEPCTIDUSERAddrLength();
    // An out-parameter is filled only when its array is non-null and non-empty. Mode 1 fills
    // wordPtr and num from entries 3 and 4, mode 2 also fills len and bank from entries 5 and 6,
    // and any other mode fills nothing but is still returned.
    if (data == null || data[0] != 0) {
      return -1;
    }
    // data[2]: 1 为 EPC+TID, 2 为 EPC+TID+USER
    if (data[2] == 1) {
      if (wordPtr != null && wordPtr.length > 0) {
        wordPtr[0] = data[3];
      }
      if (num != null && num.length > 0) {
        num[0] = data[4];
      }
    } else if (data[2] == 2) {
      if (wordPtr != null && wordPtr.length > 0) {
        wordPtr[0] = data[3];
      }
      if (num != null && num.length > 0) {
        num[0] = data[4];
      }
      if (len != null && len.length > 0) {
        len[0] = data[5];
      }
      if (bank != null && bank.length > 0) {
        bank[0] = data[6];
      }
    }

    return data[2];
  }

  public boolean setEPCAndUserReservedModeEx(int UHFOuputMode, int len, int bank, int wordAddr, int num) {
    int result;
    result = getDeviceAPI().UHFSetEPCTIDUSERAddrLength((char) UHFOuputMode, (char) wordAddr, (char) num, (char) len,
        (char) bank);
    if (result == 0) {
      // Mode 0x03 switches parsing to reserved output with num as the split length; any other mode
      // restores the default 6 and the normal field order.
      if (UHFOuputMode == 0x03) {// 输出模式为 EPC+Reserved
        TidLength = num;
        isContainReserved = true;
      } else {
        TidLength = 6;
        isContainReserved = false;
      }

      return true;
    }
    Log.e(TAG, "setEPCAndUserReservedModeEx() err :" + result);
    return false;
  }

  /**
   * 获取温度
   *
   * @return 读写模板的温度
   */
  @Override
  public synchronized int getTemperature() {
    int temperatureValue;
    char[] data = getDeviceAPI().GetTemperature();
    if (data == null || data[0] != 0) {
      return -1;
    }
    // A high byte of 0xF0 or more is read as negative: 0xF830 (63536) gives 65535 - 63536 = 1999,
    // which is 19 after dividing by 100, returned as -19. Otherwise 0x0BB8 (3000) gives 30.
    // Integer division drops the fraction.
    if (data[1] >= 0xf0) {
      temperatureValue = (0xFFFF - Integer
          .valueOf(StringUtility.chars2HexString(new char[] {data[1], data[2]}, 2), 16)) / 100;
      temperatureValue = -(temperatureValue);
    } else {
      temperatureValue = Integer.valueOf(StringUtility.chars2HexString(new char[] {data[1], data[2]}, 2), 16) / 100;
    }
    return temperatureValue;
  }

  /**
   * 块锁标签
   *
   * @param accessPwd    密码
   * @param filterBand   过滤区
   * @param filterAddr   过滤区地址
   * @param filterLen    过滤数据长度
   * @param filterData   过滤数据
   * @param readLock     为0时读取块锁状态到BlockRegLock
   * @param lockBank     要块锁的数据区, 取值：0=Reserved;1=EPC;2=TID;3=User
   * @param BlockPtr     块锁数据区起始地址
   * @param BlockRange   要块锁的块数量
   * @param BlockRegLock 块锁掩码数据
   * @return 操作是否成功
   */
  @Override
  public boolean uhfBlockPermalock(String accessPwd, int filterBand, int filterAddr, int filterLen, String filterData,
      int readLock, int lockBank, int BlockPtr, int BlockRange, byte[] BlockRegLock) {
    // When readLock is 0 and the call succeeds, the first two payload bytes are written back into
    // BlockRegLock, so the caller's array must hold at least two entries.
    char[] password = StringUtility.hexString2Chars(accessPwd);
    char[] fdata = StringUtility.hexString2Chars(filterData);
    char[] data = null;
    if (DEBUG) {
      Log.i(TAG, "accessPwd=" + accessPwd + " FilterBank=" + filterBand + " FilterStartaddr=" + filterAddr
          + " FilterLen=" + filterLen + " FilterData=" + filterData + " ReadLock=" + readLock + " uBank=" + lockBank
          + " uPtr=" + BlockPtr + " uMaskbuf=" + StringUtility.bytes2HexString(BlockRegLock));
    }

    data = getDeviceAPI().UHFBlockPermalock_Ex(password, (char) filterBand, filterAddr, filterLen, fdata,
        (char) readLock, (char) lockBank, BlockPtr, (char) BlockRange, BlockRegLock);

    if (data[0] == 0) {
      if (readLock == 0) {
        char[] kdata = Arrays.copyOfRange(data, 2, data[1] + 2);
        BlockRegLock[0] = (byte) kdata[0];
        BlockRegLock[1] = (byte) kdata[1];
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * 设置Gen2
   */
  @Override
  public boolean setGen2(int target, int action, int t, int q, int startQ, int minQ, int maxQ, int dr,
      int coding, int p, int sel, int session, int g, int linkFrequency) {
    if (DEBUG) {
      Log.i(TAG, "target=" + target + ",action=" + action + ",t=" + t + ",q=" + q + ",startQ=" + startQ + ",minQ="
          + minQ + ",maxQ=" + maxQ + ",dr=" + dr + ",coding=" + coding + ", p=" + p + ",Sel=" + sel + ",Session="
          + session + ",g=" + g + ",linkFrequency=" + linkFrequency);
    }

    // Every parameter is narrowed to a char; success means a native result of 0.
    return (getDeviceAPI().SetGen2((char) target, (char) action, (char) t, (char) q, (char) startQ, (char) minQ,
        (char) maxQ, (char) dr, (char) coding, (char) p, (char) sel, (char) session, (char) g,
        (char) linkFrequency) == 0);
  }

  /**
   * 查询GEN2参数
   *
   * @return 返回用到的GEN2参数
   */
  @Override
  public char[] getGen2() {
    if (DEBUG) {
      Log.i(TAG, "GetGen2()=========");
    }

    char[] data;
    data = getDeviceAPI().GetGen2();

    // On success only the payload is returned, from entry 2 up to 2 + length; on failure the whole
    // raw reply comes back, so callers tell the two cases apart by content, not by null.
    if (data[0] == 0) {
      if (DEBUG) {
        String msg = "result data[0]=" + (int) data[0] + "leng data[1]=" + (int) data[1] + "target data[2]="
            + (int) data[2] + ",action data[3]=" + (int) data[3] + ",t data[4]=" + (int) data[4] + ",q data[5]="
            + (int) data[5] + ",startQ data[6]=" + (int) data[6] + ",minQ data[7]=" + (int) data[7]
            + ",maxQ data[8]=" + (int) data[8] + ",dr data[9]=" + (int) data[9] + ",coding data[10]="
            + (int) data[10] + ", p data[11]=" + (int) data[11] + ",Sel data[12]=" + (int) data[12]
            + ",Session data[13]=" + (int) data[13] + ",g data[14]=" + (int) data[14] + ",linkFrequency data[15]="
            + (int) data[15];
        Log.i(TAG, msg);
      }

      char[] kdata = Arrays.copyOfRange(data, 2, data[1] + 2);
      return kdata;
    } else {
      if (DEBUG) {
        Log.i(TAG, "error=" + data[0]);
      }
      return data;
    }
  }

  @Override
  public synchronized boolean setPwm(int uPwm_Ton, int uPwm_Toff) {
    int result;
    result = getDeviceAPI().UHFSetPwm(uPwm_Ton, uPwm_Toff);
    if (result == 0) {
      return true;
    }
    Log.e(TAG, "setPwm() err :" + result);
    return false;
  }

  @Override
  public synchronized int[] getPwm() {
    int[] data = getDeviceAPI().UHFGetPwm();
    // Returns the two values at indexes 1 and 2, or null on a nonzero status.
    if (data[0] == 0) {
      return Arrays.copyOfRange(data, 1, 3);
    } else {
      Log.e(TAG, "getPwm() err :" + data[0]);
      return null;
    }
  }

  /**
   * 设置QT参数
   *
   * @param bQTSet - True 设置; False 不设置
   */
  @Override
  public synchronized boolean setQTPara(boolean bQTSet) {
    char set;
    int result;
    set = bQTSet ? (char) 1 : (char) 0;
    result = getDeviceAPI().SetQTPara(set);
    if (result == 0) {
      return true;
    }
    Log.e(TAG, "setQTPara() err :" + result);
    return false;
  }

  /**
   *
   * @return [0] 1 读取成功 0 读取失败 [1] QT参数
   */
  @Override
  public synchronized int[] getQTPara() {
    char[] data = getDeviceAPI().GetQTPara();
    // The result is a flag and a value: {1, value} on success, and {0, 0} for a null reply or a
    // nonzero status.
    int[] result = new int[] {0, 0};
    if (data == null || data[0] != 0) {
      Log.e(TAG, "getQTPara() err :" + (data == null ? "null" : String.valueOf((int) data[0])));
    } else {
      result[0] = 1;
      result[1] = data[1];
    }

    return result;
  }

  /**
   * 跳转到uhf BOOT
   *
   * @return 操作是否成功
   */
  @Override
  public synchronized boolean uhfJump2Boot() {
    return DeviceAPI.getInstance().UHFJump2Boot() == 0;
  }

  /**
   * 启动updating流程
   *
   * @return 操作是否成功
   */
  @Override
  public synchronized boolean uhfStartUpdate() {
    return DeviceAPI.getInstance().UHFStartUpdate() == 0;
  }

  /**
   * 更新升级，每次最多发送64字节
   *
   * @return 操作是否成功
   */
  @Override
  public synchronized boolean uhfUpdating(byte[] ucData) {
    // Exactly 64 bytes are sent every time: shorter input is padded with zeros (10 bytes get 54
    // trailing zeros) and longer input is cut to its first 64 bytes, so data must be passed in
    // 64-byte chunks.
    byte[] buffer = new byte[64];
    if (ucData.length < 64) {
      for (int i = 0; i < ucData.length; i++) {
        buffer[i] = ucData[i];

      }
    } else {
      for (int i = 0; i < 64; i++) {
        buffer[i] = ucData[i];
      }
    }
    return DeviceAPI.getInstance().UHFUpdating(buffer) == 0;
  }

  /**
   * 结束updating流程
   *
   * @return 操作是否成功
   */
  @Override
  public synchronized boolean uhfStopUpdate() {
    return DeviceAPI.getInstance().UHFStopUpdate() == 0;
  }

  /**
   * 获取CW状态
   *
   * @return 如果失败返回-1,成功时：1打开，0关闭
   */
  @Override
  public synchronized int getCW() {
    int ret;
    char[] cw = getDeviceAPI().UHFGetCW();
    // The value at index 1 is returned unchanged; the success check looks only at index 0.
    if (cw[0] == 0) {
      ret = cw[1];
    } else {
      ret = -1;
    }
    return ret;
  }

  /**
   * 设置CW,打开、关闭
   *
   * @param cw 0 关闭； 非0时 打开
   * @return 操作是否成功
   */
  @Override
  public boolean setCW(int cw) {
    return getDeviceAPI().UHFSetCW((char) cw) == 0;
  }

  /**
   * 获取EPC、TID、USER区的标记
   *
   * @return EPC、TID、USER区的标志，成功为长度为3的数据，分别标记EPC、TID、USER区的标志， 如果返回值为空，表示调用失败
   */
  @Override
  public byte[] getEPCAndTIDUserMode() {
    char[] data = getDeviceAPI().UHFGetEPCTIDUSERMode();
    if (data == null || data[0] != 0) {
      return null;
    }
    // The three mode flags come from indexes 2 to 4; index 1 is skipped.
    return new byte[] {(byte) data[2], (byte) data[3], (byte) data[4]};
  }

  /**
   * 擦除标签数据
   *
   * @param accessPwd 密码
   * @param targetBands 标签的存储区域
   * @param startAddr 起始地址
   * @param len 连续擦除的字数
   * @return 擦除是否成功
   */
  @Override
  public boolean eraseData(String accessPwd, int targetBands, int startAddr, int len) {
    // Unfiltered erase through the full overload; the placeholder "00" passes that overload's hex
    // check.
    return eraseData(accessPwd, 1, 0, 0, "00", targetBands, startAddr, len);
  }

  /**
   * 设置连接状态回调
   */
  @Override
  public void setConnectionStatusCallback(ConnectionStatusCallback<Object> callback) {
    // The stored callback receives every later status change made through setConnectStatus().
    btStatusCallback = callback;
  }

  private ConnectionStatus connectionStatus = ConnectionStatus.DISCONNECTED;
  private ConnectionStatusCallback<Object> btStatusCallback = null;

  @Override
  public ConnectionStatus getConnectStatus() {
    return connectionStatus;
  }

  /**
   * The callback is told before the field changes, so getConnectStatus() called from inside the
   * callback still returns the previous status. The source label passed is always "UHF UART".
   */
  private void setConnectStatus(ConnectionStatus connectionStatus) {
    if (btStatusCallback != null)
      btStatusCallback.getStatus(connectionStatus, "UHF UART");
    this.connectionStatus = connectionStatus;
  }

  /**
   * 获取输入状态
   *
   * @return 输入状态数据，失败时返回null
   */
  public byte[] getInputStatus() {
    byte[] data = getDeviceAPI().UHFGetIoControl();
    // Returns the two input bytes at indexes 1 and 2 when the status byte is 0, otherwise null.
    if (data[0] == 0x00) {
      return Arrays.copyOfRange(data, 1, 3);
    }
    return null;
  }

  /**
   * 获取错误代码
   *
   * @return 错误代码,0：无错误
   */
  public int getErrCode() {
    return getDeviceAPI().GetLastError();
  }

  /**
   * Shared by the inventory methods, the location thread's loop and free(); clearing it is what
   * ends ReadTagThread.
   */
  private boolean isRuning = false;
  /**
   * Handler code for the decay tick; free() removes pending messages by this value, 1.
   */
  private final int CLEAN = 1;
  /**
   * Handler code for a message that carries an averaged RSSI as a Float.
   */
  private final int MSG_LOCATION = 0;
  private ReadTagThread readTagThread = null;
  private UhfHandler handler = null;
  private IUHFLocationCallback locationCallback = null;
  /**
   * The last score sent to the callback; decay ticks count it down by 4.
   */
  private int lastValue = 0;

  /**
   * 开始定位标签
   *
   * @param context 上下文
   * @param label 标签内容
   * @param memoryBank 指定内存
   * @param startAddress 标签数据的起始地址
   * @param callback 位置变化回调
   * @return 如果开始成功,返回true；如果之前已经开始 或开始失败，则返回false
   */
  public synchronized boolean startLocation(Context context, String label, int memoryBank, int startAddress,
      IUHFLocationCallback callback) {
    // Order matters: the filter on the label is set first so the inventory reports only the
    // target, and the callback is stored before inventory starts so the first averaged value has a
    // receiver. If setFilter fails, nothing starts and isRuning stays false.
    if (isRuning) {
      Log.e(TAG, "inventoryTag() already start!");
      return false;
    }
    if (!isPowerOn()) {
      return false;
    }

    if (context == null) {
      throw new IllegalArgumentException("context is null!");
    }
    if (TextUtils.isEmpty(label)) {
      throw new IllegalArgumentException("label is null!");
    }
    // An odd-length hex label gets a trailing 0 so it forms whole bytes; the filter length is 4
    // bits per hex digit, so "ABC" becomes "ABC0" and 16 bits.
    if ((label.length() % 2) == 1) {
      label = label + "0";
    }
    boolean ret = setFilter(memoryBank, startAddress, label.length() * 4, label);
    if (!ret) {
      Log.e(TAG, "setFilter() fail!");
      return ret;
    }

    locationCallback = callback;
    ret = startInventoryTag();
    if (ret) {
      // The handler is created once, on the main looper of the first context passed, and reused by
      // later runs; a new reader thread starts only if none is alive.
      if (handler == null) {
        handler = new UhfHandler(context);
      }
      if (readTagThread == null || !readTagThread.isAlive()) {
        readTagThread = new ReadTagThread();
        readTagThread.start();
      }
      return true;
    }
    return false;
  }

  /**
   * 停止定位标签
   *
   * @return 总是返回true
   */
  public synchronized boolean stopLocation() {
    // Clearing isRuning first lets the reader loop exit; the 10 ms pause gives it time before the
    // reference is dropped, and the thread is not joined.
    if (isRuning) {
      isRuning = false;
      stopInventory();
      if (readTagThread != null) {
        SystemClock.sleep(10);
        readTagThread = null;
      }
    } else {
      Log.e(TAG, "startLocation() net start!");
    }
    // The filter is reset to none in every case, even when location was not running.
    setFilter(1, 32, 0, "00");
    return true;
  }

  /**
   * Runs on the main looper, so the location callback is called on the main thread.
   */
  private class UhfHandler extends Handler {
    public UhfHandler(Context context) {
      super(context.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
      // A new average cancels any pending decay, turns the RSSI into a score from 1 to 100,
      // reports it, and schedules decay for 1000 ms later unless a newer reading arrives first.
      if (msg.what == MSG_LOCATION) {
        handler.removeMessages(CLEAN);
        float v = (Float) msg.obj;
        lastValue = getValue(v);
        if (locationCallback != null) {
          locationCallback.getLocationValue(lastValue);
        }
        handler.sendEmptyMessageDelayed(CLEAN, 1000);
      } else if (msg.what == CLEAN) {
        // Each decay tick lowers the value by 4 and repeats every 100 ms while it stays above 0;
        // from 45 it reports 41, 37 and so on down to 1, then -3, and stops. The last value
        // reported can therefore be zero or negative.
        lastValue -= 4;
        if (locationCallback != null) {
          locationCallback.getLocationValue(lastValue);
        }
        if (lastValue > 0) {
          handler.sendEmptyMessageDelayed(CLEAN, 100);
        }
      }
    }
  }

  /**
   * Maps RSSI to a score: (rssi + 80) * 2.25, cut to 2 decimal places by NumberTool, clamped to
   * 1..100 and truncated to int. Example: -60 gives 45, -40 gives 90, and -85 gives -11.25, which
   * clamps to 1.
   */
  private int getValue(float srcValue) {
    float v = (float) ((srcValue + 100 - 20) * 2.25);
    v = NumberTool.getPointFloat(2, v);
    if (v > 100) {
      v = 100;
    } else if (v < 1) {
      v = 1;
    }

    return (int) v;
  }

  private class ReadTagThread extends Thread {
    @Override
    public void run() {
      // Collects RSSI readings and, once at least 500 ms have passed since the last report,
      // averages the readings added since then and posts the result. first marks where the current
      // window starts in list, and averaging happens only right after a reading is added, so the
      // window is never empty. Example: readings -50 and -52 in one window average to -51.
      List<String> list = new ArrayList<String>();
      long now = System.currentTimeMillis();
      int first = 0;
      while (isRuning) {
        String v = readValue();
        if (v != null) {
          list.add(v);
          long t = System.currentTimeMillis() - now;
          if (t >= 500) {
            float avg = 0;
            for (int i = first; i < list.size(); i++) {
              avg += Float.parseFloat(list.get(i));
            }
            avg = avg / (list.size() - first);
            avg = NumberTool.getPointFloat(2, avg);
            handler.sendMessage(handler.obtainMessage(MSG_LOCATION, avg));
            now = System.currentTimeMillis();
            first = list.size();
          }
        } else {
          // Sleeps 1 ms when nothing was received so the loop does not spin.
          SystemClock.sleep(1);
        }
      }
    }

    /**
     * Uses the same record layout as readTagFromBuffer() but takes only the RSSI pair. The
     * accepted range is narrower, magnitudes under 100: raw 0xFC18 gives "-99.9", while a
     * magnitude of 120 is dropped as null.
     */
    private String readValue() {
      String rssi = null;
      int index = 0;
      for (int i = 0; i < uhfdata.length; i++) {
        uhfdata[i] = 0;
      }

      int num = getDeviceAPI().UHFGetReceived_EX2(uhfdata);
      if (num <= 0) {
        return null;
      }

      // ----PC + EPC
      index = uhfdata[0] + 1; // EPC 结束
      // ----TID 长度
      index += 2; // TID start
      int eIndex = index + (uhfdata[index - 2] << 8 | uhfdata[index - 1]);
      // ---TID user
      if (eIndex - index > 0) {
        // RSSI follows the TID/user block when there is one, otherwise it directly follows the
        // length field.
        index = eIndex; // RSSI Start
        eIndex = index + 2;// RSSI End
      } else {
        eIndex = index + 2;// RSSI End
      }

      char[] krssi = Arrays.copyOfRange(uhfdata, index, eIndex); // krssi
      float fRssi = 0xFFFF - ((krssi[0] & 0xff) << 8 | krssi[1] & 0xff);
      fRssi /= 10;
      if (fRssi < 100 && fRssi > 0) {
        fRssi = NumberTool.getPointFloat(2, fRssi);
        rssi = "-" + fRssi;
      } else {
        rssi = null;
      }
      return rssi;
    }
  }

  /**
   * Set true only after a successful UART open in init() or init_R2000(), and set false by free()
   * on its native path; getVersion() returns null and startLocation() refuses to start while it is
   * false.
   */
  protected boolean powerOn;
  /**
   * Device configuration loaded in the constructor; it supplies the device name and UART path, and
   * setUart() rewrites both.
   */
  protected DeviceConfiguration config;

  public boolean isPowerOn() {
    return powerOn;
  }

  protected void setPowerOn(boolean powerOn) {
    this.powerOn = powerOn;
  }
}
