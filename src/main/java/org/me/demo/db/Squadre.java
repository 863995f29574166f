/*
 * Maps text from the database to drawable resource ids for the UI: a player role to a role icon
 * and a team name to a club logo. Both methods are static and use an if-else chain that stops at
 * the first test that passes, so the order of the branches decides the result whenever two tests
 * could match the same name. Some tests use String.matches, which reads the argument as a regular
 * expression that must cover the whole string, and others use String.contains, which accepts any
 * name holding that substring.
 */
package org.me.demo.db;

import org.me.demo.pallanuoto.R;

public class Squadre{
	/**
	 * Compares the role against five fixed names; any other value, including a name with different
	 * case or extra spaces, gets the universale icon. A null role throws NullPointerException.
	 */
	public static int RuoloImage(String ruolo){
		int immagine = 0;
		// matches needs the whole string to equal the pattern, so a role with a trailing space
		// falls through to the default icon.
		if(ruolo.matches("Attaccante"))
			immagine	= R.drawable.attaccante;
		else if(ruolo.matches("Portiere"))
			immagine	= R.drawable.portiere;
		else if(ruolo.matches("Difensore"))
			immagine	= R.drawable.difensore;
		else if(ruolo.matches("Centroboa"))
			immagine	= R.drawable.centroboa;
		else if(ruolo.matches("Centrovasca"))
			immagine	= R.drawable.centrovasca;
		else
			immagine = R.drawable.universale;
		
		return immagine;
	}
	/**
	 * Returns the logo for a team name, or 0 when no branch passes, so callers must treat 0 as
	 * having no image. A null name throws NullPointerException at the first contains call.
	 */
	public static int SquadraImage(String squadra){
		// Every branch below sets logo, including the final else, so this starting value is never
		// the one returned.
		int logo=R.drawable.cnposillipom;
		
		// When adding a team, put it above any broader contains test that its name would also
		// satisfy, or that earlier test will claim it. For example, the exact test for the longer
		// Prato club comes before the plain Prato substring test for this reason. Short substrings
		// reach the widest set of names: the test for the two capital letters US catches every
		// name that holds them, in that case, wherever they appear. In the matches patterns a dot
		// stands for any single character, so a dotted name also matches the same name with other
		// characters in those places.
		if(squadra.contains("Del Bo Aqavion"))
			logo=R.drawable.avion;
		else if(squadra.contains("Crociera Stadium"))
			logo=R.drawable.crocera_stadium;
		else if(squadra.contains("Pallanuoto Bergamo"))
			logo=R.drawable.bergamo_pallanuoto;
		else if(squadra.contains("Wasken Boys"))
			logo=R.drawable.club_wasken_boys;
		else if(squadra.contains("Roma 2007 Arvalia"))
			logo=R.drawable.s5_logo;
		else if(squadra.contains("Lavagna 90"))
			logo=R.drawable.lavagna;
		else if(squadra.matches("SG Andrea Doria"))
			logo=R.drawable.doria;
		else if(squadra.matches("Associazione Nuotatori Brescia"))
			logo=R.drawable.brescia;
		else if(squadra.matches("DOOA CN Posillipo")||squadra.matches("C.N. Posillipo"))
			logo=R.drawable.cnposillipom;
		else if(squadra.contains("Savona"))
			logo=R.drawable.carisasavonam;
		else if(squadra.matches("Acquachiara Napoli"))
			logo=R.drawable.acquachiara;
		else if(squadra.matches("Acquachiara ATI 2000"))
			logo=R.drawable.acquachiara;
		else if(squadra.matches("Albaro Nervi"))
			logo=R.drawable.ellevinervim;
		else if(squadra.matches("NC Civitavecchia"))
			logo=R.drawable.civitavecchiaf;
		else if(squadra.contains("Ortigia"))
			logo=R.drawable.igmortigiam;
		else if(squadra.matches("Pro Recco"))
			logo=R.drawable.ferlaproreccom;
		else if(squadra.matches("R.N. Arenzano"))
			logo=R.drawable.arenzano;
		else if(squadra.matches("C.C. 7 Scogli"))
			logo=R.drawable.ccscogli;
		else if(squadra.matches("TGroup Arechi"))
			logo=R.drawable.tg;
		else if(squadra.matches("Rari Nantes Bogliasco"))
			logo=R.drawable.bogliasco;
		else if(squadra.matches("Rari Nantes Camogli"))
			logo=R.drawable.rncamoglim;
		else if(squadra.matches("R.N. Camogli"))
			logo=R.drawable.rncamoglim;
		else if(squadra.matches("Rari Nantes Florentia"))
			logo=R.drawable.rnflorentiam;
		else if(squadra.matches("RN Florentia"))
			logo=R.drawable.rnflorentiam;
		else if(squadra.matches("Nuoto Catania"))
			logo=R.drawable.catania;
		else if(squadra.matches("Waterpolo Bari"))
			logo=R.drawable.waterpolo_bari;
		else if(squadra.matches("Anzio Nuoto"))
			logo=R.drawable.anzio;
		else if(squadra.contains("Plebiscito Padova"))
			logo=R.drawable.padovaf;
		else if(squadra.matches("Mediterranea Imperia"))
			logo=R.drawable.mediterraneaimperiaf;
		else if(squadra.matches("Fiorentina Waterpolo"))
			logo=R.drawable.fiorentinaf;
		else if(squadra.contains("Firenze"))
			logo=R.drawable.firenzef;
		else if(squadra.matches("Rari Nantes Bologna"))
			logo=R.drawable.bolognaf;
		else if(squadra.contains("Orizzonte Catania"))
			logo=R.drawable.orizzontef;
		else if(squadra.matches("Nuoto Cavalieri Prato"))
			logo=R.drawable.npcaval;
		else if(squadra.contains("Prato"))
			logo=R.drawable.prato;
		else if(squadra.matches("Volturno SC"))
			logo=R.drawable.volturnof;
		else if(squadra.matches("ASD Waterpolo Despar Messina"))
			logo=R.drawable.messinaf;
		else if(squadra.matches("R.N. Sori"))
			logo=R.drawable.logosori;
		else if(squadra.matches("Yamamay Volturno"))
			logo=R.drawable.yamamay;
		else if(squadra.contains("Promogest"))
			logo=R.drawable.promogest;
		else if(squadra.contains("US"))
			logo=R.drawable.loca;
		else if(squadra.contains("Rapallo"))
			logo=R.drawable.rapallo;
		else if(squadra.matches("S.S. Lazio Nuoto"))
			logo=R.drawable.pallanuoto_logo_lazio;
		else if(squadra.contains("TE.LI.MAR"))
			logo=R.drawable.telimar_palermo;
		else if(squadra.matches("Roma Vis Nova"))
			logo=R.drawable.visroma;
		else if(squadra.matches("Basilicata Nuoto 2000"))
			logo=R.drawable.basilicata;
		else if(squadra.matches("SC Acicastello"))
			logo=R.drawable.logoacicast;
		else if(squadra.matches("Roma Nuoto"))
			logo=R.drawable.asromapallanuoto;
		else if(squadra.matches("R.N. Latina"))
			logo=R.drawable.latina;
		else if(squadra.contains("Bentegodi"))
			logo=R.drawable.logotop;
		else if(squadra.contains("Nuoto Latina"))
			logo=R.drawable.nuotolatina;
		else if(squadra.contains("Ancona"))
			logo=R.drawable.ancona;
		else if(squadra.contains("Pescara"))
			logo=R.drawable.pescara;
		else if(squadra.matches("C.C. Napoli"))
			logo=R.drawable.logocircolo;
		else if(squadra.matches("R.N. Salerno"))
			logo=R.drawable.rnsal;
		else if(squadra.matches("R.N. Cagliari"))
			logo=R.drawable.rncagl;
		else if(squadra.matches("Muri Antichi"))
			logo=R.drawable.logoma;
		else if(squadra.matches("Payton Bari"))
			logo=R.drawable.payton_logo2011;
		else if(squadra.matches("Simply Sport"))
			logo=R.drawable.logopesc;
		else if(squadra.matches("Pallanuoto Brescia"))
			logo=R.drawable.logo_pn_bs;
		else if(squadra.matches("Torino 81"))
			logo=R.drawable.logoto;
		else if(squadra.matches("President Bologna"))
			logo=R.drawable.logobologna;
		else if(squadra.matches("Como Nuoto"))
			logo=R.drawable.logocomonuoto;
		else if(squadra.matches("Pallanuoto Trieste"))
			logo=R.drawable.logo_pallanuototrieste;
		else if(squadra.matches("S.C. Quinto"))
			logo=R.drawable.scquinto;
		else if(squadra.matches("Chiavari Nuoto"))
			logo=R.drawable.pallanuotochiav;
		else if(squadra.matches("C.S. Plebiscito Padova"))
			logo=R.drawable.padovaf;
		else if(squadra.matches("R.N. Imperia"))
			logo=R.drawable.imperia;
		else if(squadra.matches("Nuoto Bergamo Alta"))
			logo=R.drawable.bergalta;
		else if(squadra.matches("Combi Line Bogliasco"))
			logo=R.drawable.bogliasco;
		else if(squadra.matches("Lerici Sport"))
			logo=R.drawable.lericisport;
		else if(squadra.matches("NC Milano"))
			logo=R.drawable.nmc;
		else if(squadra.contains("Sport Management"))
			logo=R.drawable.pallanuotosm;
		else if(squadra.matches("G.N. Osio"))
			logo=R.drawable.logo_osio;
		else if(squadra.matches("Mestrina Nuoto"))
			logo=R.drawable.mestrinaf;
		else if(squadra.matches("Pallanuoto Tolentino"))
			logo=R.drawable.customlogo;
		else if(squadra.matches("Roma Pallanuoto"))
			logo=R.drawable.asromapallanuoto;
		else if(squadra.matches("Velletri Barracuda"))
			logo=R.drawable.barracuda;
		else if(squadra.matches("SIS Roma"))
			logo=R.drawable.sisroma;
		else if(squadra.matches("Racing Nuoto Roma"))
			logo=R.drawable.rroma;
		else if(squadra.matches("Castelli Romani"))
			logo=R.drawable.logo_asdilcr;
		else if(squadra.contains("Cosenza"))
			logo=R.drawable.cos;
		else if(squadra.matches("Coser Nuoto"))
			logo=R.drawable.priv;
		else if(squadra.contains("Blu Team"))
			logo=R.drawable.blueteam_new;
		else if(squadra.matches("SC Flegreo"))
			logo=R.drawable.flegro;
		else
			logo=0;
		// An unmatched name reaches this line with 0 from the final else branch.
		return logo;
	}
}
