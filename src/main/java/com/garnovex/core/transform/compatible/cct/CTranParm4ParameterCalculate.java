/*
 * Collects control-point pairs of source and target north/east values in a list and solves a
 * four-parameter plane transform from them through CoordTfLib. Only a successful solve updates
 * m_TranParm4. The list is edited by index and can be loaded from or saved to a binary file: a
 * 256-byte header, then one 128-byte record per point. LoadformFile replaces the list only after
 * the header checks pass. CalculateParameter reads the list as it stands, so edits must come
 * first.
 */
package com.garnovex.core.transform.compatible.cct;

import com.garnovex.coordtflib.CoordTfLib;
import com.garnovex.coordtflib.Param4;
import com.garnovex.coordtflib.Param4Handle;
import com.garnovex.coordtflib.XY2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Vector;

/**
 *   4参数解算  for 控制点拟合
 */
public class CTranParm4ParameterCalculate   // CTranParm4 Calculate
{


	/**
	 * Buffer size, large enough for both the 256-byte header and a 128-byte record.
	 */
	private static final int MAX_READ_DATA_FILE = 1024;
	
	/**
	 * Index order here is the order points are fed to the solver and written to file.
	 */
	Vector<TranParm4ControlCoordPar> m_ControlCoordArray = new Vector<TranParm4ControlCoordPar>();

	TranParm4 m_TranParm4 = new TranParm4();

	/**
	 * Performs no null or duplicate check and always returns true.
	 */
	public boolean Add(final TranParm4ControlCoordPar pPar)
	{
		m_ControlCoordArray.add(pPar);
		return true;
	}

	/**
	 * Returns false when Calculate4Param reports a nonzero code, and then m_TranParm4 keeps its
	 * earlier result.
	 */
	public boolean CalculateParameter()
	{
		Param4Handle hInstance = CoordTfLib.CreateParam4();
		Param4 param4 = new Param4();
		XY2 points = new XY2();
		
		// One-element array that receives GetAt's output.
		TranParm4ControlCoordPar[] ppPar=new TranParm4ControlCoordPar[1];
		
		TranParm4ControlCoordPar pPar = new TranParm4ControlCoordPar();

		for(int i= 0 ;i<m_ControlCoordArray.size(); i++)
		{
			GetAt(i,ppPar);
			
			pPar = ppPar[0];
			
			// North maps to x and east to y, for both source and target.
			points.setSx(pPar.getDSourceN());
			points.setSy( pPar.getDSourceE());
			points.setTx(pPar.getDTargetN());
			points.setTy(pPar.getDTargetE());
			
			CoordTfLib.Add2XY(hInstance, points);
		}

	
        int nRet = CoordTfLib.Calculate4Param(hInstance, param4);
		
		if(nRet==0)
		{
			
			// Single-element arrays serve as out parameters for GetBasePoint2.
			double[] Ex={0.0};
			double[] Nx={0.0};
			
			CoordTfLib.GetBasePoint2(hInstance, Ex, Nx);
			
			m_TranParm4.setBValid(true);
			// Mapped back with the same swap: the library's dy becomes the east shift and dx the
			// north shift.
			m_TranParm4.setDbE(param4.getDy());
			m_TranParm4.setDbN(param4.getDx());
			m_TranParm4.setDbOrgE(Ex[0]);
			m_TranParm4.setDbOrgN(Nx[0]);
			m_TranParm4.setDbRot(param4.getR());
			m_TranParm4.setDbScl(param4.getK());
			
			return true;
		}
		else{
			return false;
		}
		
	}
	
	/**
	 * ppPar[0] is written only for an index in range; on false it is left untouched.
	 */
	public boolean GetAt(int nIndex,TranParm4ControlCoordPar[] ppPar)
	{
		if (nIndex < 0 || nIndex >= m_ControlCoordArray.size())
		{
			return false;
		}

		 ppPar[0] = m_ControlCoordArray.get(nIndex);

		return true;
	}

	public TranParm4 GetCalculateResult()
	{
		return m_TranParm4;
	}

	public int GetSize()
	{
		return m_ControlCoordArray.size();
	}

	/**
	* 从文件中装入4参数控制点
	*
	* 1、格式：缺省扩展名为*.par
	* 2、格式：文件头，256bytes，其定义如下：
	*    文件标志,_T("GARNOVEXControlPar4"), 20bytes
	*    文件版本,_T("1001"),4bytes
	*    保留，8bytes，为0x00
	*    控制点的存储数据大小，为0x80=128bytes，4bytes
	*    控制点个数，1bytes
	* 保留未用字段为0x00
	* @param pchFileSpec 文件路径
	* @return 是否装入成功
	 * @throws IOException
	*/
	public boolean LoadformFile(String pchFileSpec) throws IOException {
		
         String szFileFlag;

         int nDataItemSize, i;
         

         int nItemCount;

         
         InputStream fin=new FileInputStream(pchFileSpec);

         byte[] pBuf = new byte[MAX_READ_DATA_FILE];

         // 读文件头 256 bytes
         fin.read(pBuf, 0, 256);

         // Only the first 20 bytes, the flag, are compared, and bytes 20–23 are not checked.
         szFileFlag = new String(pBuf, 0, 20, StandardCharsets.US_ASCII);

         if (!szFileFlag.equals("SOUTHGNSSControlPar4"))
         {
        	 fin.close();
             return false;
         }

         // The record size is a 4-byte value at offset 32; bytes 24–31 are skipped.
         nDataItemSize = Common.getInt(pBuf,32);

         if (nDataItemSize != 128){
             fin.close();
             return false;
         }

         // The count is one byte, read unsigned, so a stored 200 loads 200 records. The checks
         // above return before the list is cleared, so a rejected file leaves the list as it was.
         nItemCount = pBuf[36] & 0xFF;

         // 去除所有元素
         m_ControlCoordArray.clear();

         pBuf = new byte[MAX_READ_DATA_FILE];

         for (i = 0; i < nItemCount; i++)
         {

            TranParm4ControlCoordPar pPar = new TranParm4ControlCoordPar();
        	 
            fin.read(pBuf,0,128);

            byte name[]=new byte[32];
            // Only 31 name bytes are copied, so the 32nd byte of name stays zero.
            System.arraycopy(pBuf, 0, name, 0,31);
             
            pPar.setStrName(Common.getName(name));

            
            // Record layout: source N at 32, source E at 40, target N at 56, target E at 64, hrms
            // at 80. Bytes 48–55 and 72–79 are not read.
            pPar.setDSourceN(Common.getDouble(pBuf, 32));

            
            pPar.setDSourceE(Common.getDouble(pBuf, 40));

            
            pPar.setDTargetN(Common.getDouble(pBuf, 56));

            
            pPar.setDTargetE(Common.getDouble(pBuf, 64));

            
            pPar.setDHrms(Common.getDouble(pBuf, 80));

            m_ControlCoordArray.add(pPar);


         }

         fin.close();

         return true;

	}

	
	public boolean RemaveAt(int nIndex)
	{
         if (nIndex < 0 || nIndex >= m_ControlCoordArray.size())
         {
             return false;
         }

         // indexOf of the first element is always 0, so this removes the element at nIndex. The
         // range check above returns before firstElement could throw on an empty list.
         m_ControlCoordArray.remove(m_ControlCoordArray.indexOf((m_ControlCoordArray.firstElement()))+nIndex);

         return true;
	}

	public void RemoveAll()
	{
		m_ControlCoordArray.clear();
	}

	public boolean SaveasFile(String pstrFileSpec) throws IOException
	{
        int i;

        File fout=null;
        fout = new File(pstrFileSpec);

        OutputStream fWriter = new FileOutputStream(fout);

        byte[] pBuf = new byte[MAX_READ_DATA_FILE];

        // 写文件头 256 bytes
        System.arraycopy("SOUTHGNSSControlPar41001".getBytes(StandardCharsets.US_ASCII), 0, pBuf,  0, 24);

        System.arraycopy(Common.getByteArray(128), 0, pBuf,  32, 4);

        // The cast keeps only the low 8 bits. For example, 300 points store 44, and LoadformFile
        // would then read back 44 records.
        pBuf[36] = (byte)m_ControlCoordArray.size();
        
        fWriter.write(pBuf,0,256);
        
        TranParm4ControlCoordPar pTemp=new TranParm4ControlCoordPar();
        
        for (i = 0; i < m_ControlCoordArray.size(); i++)
        {
        	 // A fresh zeroed buffer per record keeps bytes from the previous record, such as a
        	 // longer name, out of this one.
        	 pBuf = new byte[MAX_READ_DATA_FILE];

            pTemp = m_ControlCoordArray.get(i);

            byte[] name = Common.getByteArray(pTemp.getStrName().toCharArray());
            // Names are cut to 31 bytes, matching the 31 bytes LoadformFile reads.
            System.arraycopy(name, 0, pBuf, 0, Math.min(31, name.length));

            System.arraycopy(Common.getByteArray(pTemp.getDSourceN()), 0, pBuf, 32, 8);

            System.arraycopy(Common.getByteArray(pTemp.getDSourceE()), 0, pBuf, 40, 8);

            System.arraycopy(Common.getByteArray(pTemp.getDTargetN()), 0, pBuf, 56, 8);

            System.arraycopy(Common.getByteArray(pTemp.getDTargetE()), 0, pBuf, 64, 8);

            System.arraycopy(Common.getByteArray(pTemp.getDHrms()), 0, pBuf, 80, 8);

            // 写一条数据记录
            
            fWriter.write(pBuf,0,128);

        }

        fWriter.close();

        return true;
	}

	/**
	 * Replaces an existing entry only and cannot append; an index out of range returns false.
	 */
	public boolean SetAt(int nIndex,TranParm4ControlCoordPar pPar)
	{
		if (nIndex < 0 || nIndex >= m_ControlCoordArray.size())
        {
            return false;
        }
     

		m_ControlCoordArray.set(nIndex, pPar);

         return true;
	}
}
