import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

final class HighScores
{
	//the five entries of the Top Score table, and a sixth for a new score
	static String[] names=new String[6];
	static int[] scores=new int[6];
	static int unlockedLevel=1;
	static RecordStore store;	//record 1 : unlocked level, records 2 to 6 : the table, highest first

	static void initialize()
	{
		try
		{
			store=RecordStore.openRecordStore("ChicagoWarsII",true);
			// Only a new store is filled. Record 1 holds level 1 and records 2 to 6 get an empty
			// name with score 0, in that order, since record ids start at 1.
			if(store.getNumRecords()==0)
			{
				store.addRecord(new byte[]{1},0,1);
				for(int i=0;i<5;i++)
				{
					byte[] entry=toBytes("",0);
					store.addRecord(entry,0,entry.length);
				}
			}
			// The level is one signed byte, so it reads back unchanged only from 1 to 127.
			unlockedLevel=store.getRecord(1)[0];
			load(names,scores);
		}
		catch(Exception e)
		{
			System.out.println("Exception caught "+e);
		}
	}

	static void load(String[] names,int[] scores)
	{
		try
		{
			for(int i=0;i<5;i++)
			{
				// An exception stops the loop and leaves the later array entries as they were.
				DataInputStream in=new DataInputStream(new ByteArrayInputStream(store.getRecord(i+2)));
				names[i]=in.readUTF();
				scores[i]=in.readInt();
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception caught "+e);
		}
	}

	//the stored table, for the new score to be compared with
	static void insert(String[] names,int[] scores)
	{
		load(names,scores);
	}

	//stores the table with the sixth entry at its rank; the lowest of the six drops out
	static void save(String[] names,int[] scores)
	{
		// Entries 0 to 4 must already be highest first. One pass moves the sixth entry up past
		// strictly lower scores, so a tie stays below the older entry. Example: 50,40,30,20,10
		// plus 35 stores 50,40,35,30,20.
		for(int i=5;i>0 && scores[i]>scores[i-1];i--)
		{
			int score=scores[i];
			scores[i]=scores[i-1];
			scores[i-1]=score;
			String name=names[i];
			names[i]=names[i-1];
			names[i-1]=name;
		}
		try
		{
			for(int i=0;i<5;i++)
			{
				byte[] entry=toBytes(names[i],scores[i]);
				store.setRecord(i+2,entry,0,entry.length);
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception caught "+e);
		}
	}

	static void save()
	{
		try
		{
			store.setRecord(1,new byte[]{(byte)unlockedLevel},0,1);
		}
		catch(Exception e)
		{
			System.out.println("Exception caught "+e);
		}
	}

	private static byte[] toBytes(String name,int score) throws IOException
	{
		ByteArrayOutputStream bytes=new ByteArrayOutputStream();
		DataOutputStream out=new DataOutputStream(bytes);
		// writeUTF puts a two-byte length first, so an empty name with its int takes 6 bytes.
		out.writeUTF(name);
		out.writeInt(score);
		return bytes.toByteArray();
	}
}
