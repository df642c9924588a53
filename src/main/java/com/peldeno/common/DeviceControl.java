/*
 * Writes text commands to a GPIO control file to switch power lines on and off. A constructor
 * opens one BufferedWriter on the file, truncating it, and every power method writes its command
 * strings through that shared writer. close releases the writer and sets the field to null. If
 * opening fails the field stays null, so later calls meet a NullPointerException: the capitalized
 * Power methods catch and print it, while the lowercase power methods let it reach the caller.
 */
package com.peldeno.common;

import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.register.RegisterManage;
import com.garnovex.util.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceControl {

	/**
	 * Shared by all power methods. Null after a failed open or after close.
	 */
	private BufferedWriter CtrlFile;

	// 打开指定的控制文件
	public DeviceControl(String path) {
		File DeviceName = new File(path);
		try {
			CtrlFile = new BufferedWriter(new FileWriter(DeviceName, false)); // 打开文件，准备写入，此处false表示重写文件，如果要追加内容则用true
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void PowerOff73() {
		try {
			// Each command is flushed before the next is written, so it reaches the file before
			// the following string is buffered.
			CtrlFile.write("dir 20 0");
			CtrlFile.flush();
			CtrlFile.write("out 20 0");
			CtrlFile.flush();
			CtrlFile.write("pullen 20 0");
			CtrlFile.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void PowerOffDD() {
		try {
			CtrlFile.write("-wdout87 0");
			CtrlFile.flush();// 87
			CtrlFile.write("-wdout88 0");
			CtrlFile.flush();// 88
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭GPS模块电源
	 */
	public void PowerOffGPS() {
		try {
			// Matches the second half of PowerOffDD, so the 87 command is not written here.
			CtrlFile.write("-wdout88 0");
			CtrlFile.flush();// 88
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void PowerOn73() {
		try {
			// Writes mode, then direction, then output, then pull-enable. PowerOff73 writes only
			// the last three, with 0, and never touches mode.
			CtrlFile.write("mode 20 0");
			CtrlFile.flush();
			CtrlFile.write("dir 20 1");
			CtrlFile.flush();
			CtrlFile.write("out 20 1");
			CtrlFile.flush();
			CtrlFile.write("pullen 20 1");
			CtrlFile.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void PowerOnDD() {
		try {
			// Sets up 87 and then 88, each in the order mode, direction, output. PowerOnGPS
			// repeats only the 88 sequence.
			CtrlFile.write("-wmode87 0");
			CtrlFile.flush();// 87
			CtrlFile.write("-wdir87 1");
			CtrlFile.flush();
			CtrlFile.write("-wdout87 1");
			CtrlFile.flush();
			CtrlFile.write("-wmode88 0");
			CtrlFile.flush();// 88，gps模块电源
			CtrlFile.write("-wdir88 1");
			CtrlFile.flush();
			CtrlFile.write("-wdout88 1");
			CtrlFile.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void PowerOnGPS() {
		try {
			CtrlFile.write("-wmode88 0");
			CtrlFile.flush();// 88
			CtrlFile.write("-wdir88 1");
			CtrlFile.flush();
			CtrlFile.write("-wdout88 1");
			CtrlFile.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void powerOff100() throws IOException {
		// Unlike the capitalized methods, these pass IOException to the caller. The out command
		// goes before the in command, with the same value.
		CtrlFile.write("out 100 0");
		CtrlFile.flush();// 100
		CtrlFile.write("in 100 0");
		CtrlFile.flush();
	}

	public void powerOff109() throws IOException {
		CtrlFile.write("out 109 0");
		CtrlFile.flush();// 109
		CtrlFile.write("in 109 0");
		CtrlFile.flush();
	}

	public void powerOff177() throws IOException {
		CtrlFile.write("out 177 0");
		CtrlFile.flush();// 177
		CtrlFile.write("in 177 0");
		CtrlFile.flush();
	}

	public void powerOffAngle5() throws IOException {
		// Switches off 100 first, so if that throws, 109 is left as it was.
		powerOff100();
		powerOff109();
	}

	public void powerOn100() throws IOException {
		CtrlFile.write("out 100 1");
		CtrlFile.flush();// 100
		CtrlFile.write("in 100 1");
		CtrlFile.flush();
	}

	public void powerOn109() throws IOException {
		CtrlFile.write("out 109 1");
		CtrlFile.flush();// 109
		CtrlFile.write("in 109 1");
		CtrlFile.flush();
	}

	public void powerOn177() throws IOException {
		CtrlFile.write("out 177 1");
		CtrlFile.flush();// 177
		CtrlFile.write("in 177 1");
		CtrlFile.flush();
	}

	public void powerOnAngle5() throws IOException {
		// Same order as powerOffAngle5: a failure on 100 leaves 109 unchanged.
		powerOn100();
		powerOn109();
	}

	// 按机型选择GPIO控制文件
	public DeviceControl() {
		File DeviceName;
		// The pinctrl file is chosen when isCT2_B holds, or when the config says robot and the
		// machine ID does not start with "ST90". Every other case uses the misc mtgpio pin file.
		if (StringUtil.isCT2_B() || (ProgramConfigWrapper.GetInstance(null).isRobot() && !RegisterManage.GetInstance(null).getMachineID().startsWith("ST90"))) {
			DeviceName = new File("sys/devices/platform/pinctrl/mt_gpio");
		} else {
			DeviceName = new File("/sys/class/misc/mtgpio/pin");
		}
		try {
			CtrlFile = new BufferedWriter(new FileWriter(DeviceName, false)); // 打开文件，准备写入，此处false表示重写文件，如果要追加内容则用true
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * These radio methods write nothing, and isRegister always returns false.
	 */
	public void PowerOnRadioData() {
	}

	public void PowerOnRadioCommand() {
	}

	public void PowerOnRadioStation() {
	}

	public boolean isRegister() {
		return false;
	}

	// 关闭控制文件
	public void close() {
		// Returns at once when the file was never opened or is already closed, so repeated calls
		// do nothing.
		if (CtrlFile == null) {
			return;
		}
		try {
			CtrlFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Clearing the field in finally means a failed close still counts as closed. Later
			// power calls then fail on the null field.
			CtrlFile = null;
		}
	}
}
