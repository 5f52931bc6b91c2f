/*
 * Stand-in for the game's score server (www.scorehub.example/backend), which is not here.
 * It keeps in memory the scores that scoresubmission.asp receives (game, name, score, country)
 * and answers scoreretrieval.asp?game=... with that game's scores, highest first, in plain
 * text, one "name score country" a line. The game reaches it as an HTTP proxy
 * (http.proxyHost=127.0.0.1, http.proxyPort=the port given here).
 *
 * java -cp target/classes ScoreServer 8080
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScoreServer
{
	final List<String[]> entries=new ArrayList<String[]>();	//game, name, score, country; highest score first
	HttpServer server;

	public ScoreServer(int port) throws IOException
	{
		server=HttpServer.create(new InetSocketAddress("127.0.0.1",port),0);
		server.createContext("/backend/scoresubmission.asp",this::submit);
		server.createContext("/backend/scoreretrieval.asp",this::retrieve);
		server.start();
	}

	public int port()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	void submit(HttpExchange exchange) throws IOException
	{
		Map<String,String> query=query(exchange);
		int score;
		try
		{
			score=Integer.parseInt(query.get("score"));
		}
		catch(NumberFormatException e)
		{
			answer(exchange,400,"bad score\n");
			return;
		}
		String[] entry={query.get("game"),query.get("name"),String.valueOf(score),query.get("country")};
		synchronized(entries)
		{
			int rank=0;
			while(rank<entries.size() && Integer.parseInt(entries.get(rank)[2])>=score)
			{
				rank++;
			}
			entries.add(rank,entry);
		}
		answer(exchange,200,"OK\n");
	}

	void retrieve(HttpExchange exchange) throws IOException
	{
		String game=query(exchange).get("game");
		StringBuilder text=new StringBuilder();
		synchronized(entries)
		{
			for(String[] entry : entries)
			{
				if(entry[0]!=null && entry[0].equals(game))
				{
					text.append(entry[1]).append(' ').append(entry[2]).append(' ').append(entry[3]).append('\n');
				}
			}
		}
		answer(exchange,200,text.toString());
	}

	static Map<String,String> query(HttpExchange exchange) throws UnsupportedEncodingException
	{
		Map<String,String> values=new HashMap<String,String>();
		String query=exchange.getRequestURI().getRawQuery();
		if(query!=null)
		{
			for(String pair : query.split("&"))
			{
				int equals=pair.indexOf('=');
				if(equals>0)
				{
					values.put(pair.substring(0,equals),URLDecoder.decode(pair.substring(equals+1),"UTF-8"));
				}
			}
		}
		return values;
	}

	static void answer(HttpExchange exchange,int status,String text) throws IOException
	{
		byte[] body=text.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type","text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status,body.length==0 ? -1 : body.length);
		OutputStream out=exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException
	{
		ScoreServer scoreServer=new ScoreServer(args.length>0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("score server stand-in on 127.0.0.1:"+scoreServer.port());
	}
}
