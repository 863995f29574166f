/*
 * Stand-in for the app's league-data web server (www.waterpolo-data.example/pallanuoto/), which
 * can't be had here. It answers, as JSON arrays, the pages that connetti_db_remoto calls, from the
 * rows of one data file (stubs/dati.tsv unless told otherwise) filtered on the league code or the
 * section in "tipo". The file is read at each request, so editing it (a new score, a higher
 * version) is what the app's next update finds. Any other page gets 404.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ServerDati {

	/** Each page: the kind of row it lists, then the names of that row's fields after tipo. */
	private static final Map<String, String[]> pagine = new HashMap<String, String[]>();
	static {
		pagine.put("versione1.php", new String[] { "versione", "version" });
		pagine.put("lista_Squadra.php", new String[] { "squadra", "squadra", "piscina", "lat", "long", "citta" });
		pagine.put("lista_Atleti.php", new String[] { "atleta", "squadra", "nome", "ruolo", "dataN" });
		pagine.put("lista_Albo.php", new String[] { "albo", "squadra", "anno" });
		pagine.put("tutte_giornate_giocate.php", new String[] { "partita", "giornata", "id", "casa", "risultato", "ospite", "giorn" });
		pagine.put("class.php", new String[] { "classifica", "squadra", "punti" });
		// referees belong to no league: their rows have no tipo
		pagine.put("lista_Arbitri.php", new String[] { "arbitro", "nome", "regione", "citta", "fascia" });
	}

	public static void main(String[] args) throws IOException {
		avvia(args.length > 0 ? args[0] : "stubs/dati.tsv", args.length > 1 ? Integer.parseInt(args[1]) : 80);
	}

	public static HttpServer avvia(final String file, int porta) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		server.createContext("/pallanuoto/", (HttpExchange ex) -> {
			String path = ex.getRequestURI().getPath();
			String[] campi = pagine.get(path.substring(path.lastIndexOf('/') + 1));
			byte[] risposta = campi == null ? null : lista(file, campi, tipo(ex.getRequestURI().getRawQuery()))
					.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(risposta == null ? 404 : 200, risposta == null ? -1 : risposta.length);
			if (risposta != null)
				try (OutputStream out = ex.getResponseBody()) {
					out.write(risposta);
				}
			ex.close();
		});
		server.start();
		return server;
	}

	private static String tipo(String query) {
		if (query != null)
			for (String p : query.split("&"))
				if (p.startsWith("tipo="))
					return URLDecoder.decode(p.substring(5), StandardCharsets.UTF_8);
		return "";
	}

	/** The rows of one kind, and of tipo where the kind has it, as a JSON array. */
	private static String lista(String file, String[] campi, String tipo) throws IOException {
		boolean conTipo = !campi[0].equals("arbitro");
		int primo = conTipo ? 2 : 1;
		StringBuilder json = new StringBuilder("[");
		for (String riga : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			String[] v = riga.split("\t");
			if (!v[0].equals(campi[0]) || (conTipo && (v.length < 2 || !v[1].equals(tipo))))
				continue;
			json.append(json.length() > 1 ? ",{" : "{");
			for (int i = primo; i < v.length && i - primo + 1 < campi.length; i++) {
				String nome = campi[i - primo + 1];
				json.append(i > primo ? "," : "").append('"').append(nome).append("\":");
				if (nome.equals("version") || nome.equals("id") || nome.equals("punti"))
					json.append(v[i].trim());
				else
					json.append('"').append(v[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
			}
			json.append('}');
		}
		return json.append(']').toString();
	}
}
