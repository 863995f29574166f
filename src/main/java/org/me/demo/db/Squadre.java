package org.me.demo.db;

import org.me.demo.pallanuoto.R;

public class Squadre{
	/**
	 * String.matches needs the whole role to match, so any other spelling, including a different
	 * case, falls through to the generic image.
	 */
	public static int RuoloImage(String r){
		int i = 0;
		if(r.matches("Attaccante"))
			i	= R.drawable.attaccante;
		else if(r.matches("Portiere"))
			i	= R.drawable.portiere;
		else if(r.matches("Difensore"))
			i	= R.drawable.difensore;
		else if(r.matches("Centroboa"))
			i	= R.drawable.centroboa;
		else if(r.matches("Centrovasca"))
			i	= R.drawable.centrovasca;
		else
			i = R.drawable.universale;
		
		return i;
	}
	/**
	 * Checks run in order and the first hit wins. A contains test catches every name that holds
	 * that text, so it also captures later entries that contain it; a new name must be placed
	 * before any broader contains test that would match it. matches requires the whole name to
	 * match as a regular expression, so a dot in a pattern matches any character.
	 */
	public static int SquadraImage(String i){
		int logo=R.drawable.cnposillipom;
		
		if(i.contains("Del Bo Aqavion"))
			logo=R.drawable.avion;
		else if(i.contains("Crociera Stadium"))
			logo=R.drawable.crocera_stadium;
		else if(i.contains("Pallanuoto Bergamo"))
			logo=R.drawable.bergamo_pallanuoto;
		else if(i.contains("Wasken Boys"))
			logo=R.drawable.club_wasken_boys;
		else if(i.contains("Roma 2007 Arvalia"))
			logo=R.drawable.s5_logo;
		else if(i.contains("Lavagna 90"))
			logo=R.drawable.lavagna;
		else if(i.matches("SG Andrea Doria"))
			logo=R.drawable.doria;
		else if(i.matches("Associazione Nuotatori Brescia"))
			logo=R.drawable.brescia;
		else if(i.matches("DOOA CN Posillipo")||i.matches("C.N. Posillipo"))
			logo=R.drawable.cnposillipom;
		else if(i.contains("Savona"))
			logo=R.drawable.carisasavonam;
		else if(i.matches("Acquachiara Napoli"))
			logo=R.drawable.acquachiara;
		else if(i.matches("Acquachiara ATI 2000"))
			logo=R.drawable.acquachiara;
		else if(i.matches("Albaro Nervi"))
			logo=R.drawable.ellevinervim;
		else if(i.matches("NC Civitavecchia"))
			logo=R.drawable.civitavecchiaf;
		else if(i.contains("Ortigia"))
			logo=R.drawable.igmortigiam;
		else if(i.matches("Pro Recco"))
			logo=R.drawable.ferlaproreccom;
		else if(i.matches("R.N. Arenzano"))
			logo=R.drawable.arenzano;
		else if(i.matches("C.C. 7 Scogli"))
			logo=R.drawable.ccscogli;
		else if(i.matches("TGroup Arechi"))
			logo=R.drawable.tg;
		else if(i.matches("Rari Nantes Bogliasco"))
			logo=R.drawable.bogliasco;
		else if(i.matches("Rari Nantes Camogli"))
			logo=R.drawable.rncamoglim;
		else if(i.matches("R.N. Camogli"))
			logo=R.drawable.rncamoglim;
		else if(i.matches("Rari Nantes Florentia"))
			logo=R.drawable.rnflorentiam;
		else if(i.matches("RN Florentia"))
			logo=R.drawable.rnflorentiam;
		else if(i.matches("Nuoto Catania"))
			logo=R.drawable.catania;
		else if(i.matches("Waterpolo Bari"))
			logo=R.drawable.waterpolo_bari;
		else if(i.matches("Anzio Nuoto"))
			logo=R.drawable.anzio;
		else if(i.contains("Plebiscito Padova"))
			logo=R.drawable.padovaf;
		else if(i.matches("Mediterranea Imperia"))
			logo=R.drawable.mediterraneaimperiaf;
		else if(i.matches("Fiorentina Waterpolo"))
			logo=R.drawable.fiorentinaf;
		else if(i.contains("Firenze"))
			logo=R.drawable.firenzef;
		else if(i.matches("Rari Nantes Bologna"))
			logo=R.drawable.bolognaf;
		else if(i.contains("Orizzonte Catania"))
			logo=R.drawable.orizzontef;
		else if(i.matches("Nuoto Cavalieri Prato"))
			logo=R.drawable.npcaval;
		else if(i.contains("Prato"))
			logo=R.drawable.prato;
		else if(i.matches("Volturno SC"))
			logo=R.drawable.volturnof;
		else if(i.matches("ASD Waterpolo Despar Messina"))
			logo=R.drawable.messinaf;
		else if(i.matches("R.N. Sori"))
			logo=R.drawable.logosori;
		else if(i.matches("Yamamay Volturno"))
			logo=R.drawable.yamamay;
		else if(i.contains("Promogest"))
			logo=R.drawable.promogest;
		else if(i.contains("US"))
			logo=R.drawable.loca;
		else if(i.contains("Rapallo"))
			logo=R.drawable.rapallo;
		else if(i.matches("S.S. Lazio Nuoto"))
			logo=R.drawable.pallanuoto_logo_lazio;
		else if(i.contains("TE.LI.MAR"))
			logo=R.drawable.telimar_palermo;
		else if(i.matches("Roma Vis Nova"))
			logo=R.drawable.visroma;
		else if(i.matches("Basilicata Nuoto 2000"))
			logo=R.drawable.basilicata;
		else if(i.matches("SC Acicastello"))
			logo=R.drawable.logoacicast;
		else if(i.matches("Roma Nuoto"))
			logo=R.drawable.asromapallanuoto;
		else if(i.matches("R.N. Latina"))
			logo=R.drawable.latina;
		else if(i.contains("Bentegodi"))
			logo=R.drawable.logotop;
		else if(i.contains("Nuoto Latina"))
			logo=R.drawable.nuotolatina;
		else if(i.contains("Ancona"))
			logo=R.drawable.ancona;
		else if(i.contains("Pescara"))
			logo=R.drawable.pescara;
		else if(i.matches("C.C. Napoli"))
			logo=R.drawable.logocircolo;
		else if(i.matches("R.N. Salerno"))
			logo=R.drawable.rnsal;
		else if(i.matches("R.N. Cagliari"))
			logo=R.drawable.rncagl;
		else if(i.matches("Muri Antichi"))
			logo=R.drawable.logoma;
		else if(i.matches("Payton Bari"))
			logo=R.drawable.payton_logo2011;
		else if(i.matches("Simply Sport"))
			logo=R.drawable.logopesc;
		else if(i.matches("Pallanuoto Brescia"))
			logo=R.drawable.logo_pn_bs;
		else if(i.matches("Torino 81"))
			logo=R.drawable.logoto;
		else if(i.matches("President Bologna"))
			logo=R.drawable.logobologna;
		else if(i.matches("Como Nuoto"))
			logo=R.drawable.logocomonuoto;
		else if(i.matches("Pallanuoto Trieste"))
			logo=R.drawable.logo_pallanuototrieste;
		else if(i.matches("S.C. Quinto"))
			logo=R.drawable.scquinto;
		else if(i.matches("Chiavari Nuoto"))
			logo=R.drawable.pallanuotochiav;
		else if(i.matches("C.S. Plebiscito Padova"))
			logo=R.drawable.padovaf;
		else if(i.matches("R.N. Imperia"))
			logo=R.drawable.imperia;
		else if(i.matches("Nuoto Bergamo Alta"))
			logo=R.drawable.bergalta;
		else if(i.matches("Combi Line Bogliasco"))
			logo=R.drawable.bogliasco;
		else if(i.matches("Lerici Sport"))
			logo=R.drawable.lericisport;
		else if(i.matches("NC Milano"))
			logo=R.drawable.nmc;
		else if(i.contains("Sport Management"))
			logo=R.drawable.pallanuotosm;
		else if(i.matches("G.N. Osio"))
			logo=R.drawable.logo_osio;
		else if(i.matches("Mestrina Nuoto"))
			logo=R.drawable.mestrinaf;
		else if(i.matches("Pallanuoto Tolentino"))
			logo=R.drawable.customlogo;
		else if(i.matches("Roma Pallanuoto"))
			logo=R.drawable.asromapallanuoto;
		else if(i.matches("Velletri Barracuda"))
			logo=R.drawable.barracuda;
		else if(i.matches("SIS Roma"))
			logo=R.drawable.sisroma;
		else if(i.matches("Racing Nuoto Roma"))
			logo=R.drawable.rroma;
		else if(i.matches("Castelli Romani"))
			logo=R.drawable.logo_asdilcr;
		else if(i.contains("Cosenza"))
			logo=R.drawable.cos;
		else if(i.matches("Coser Nuoto"))
			logo=R.drawable.priv;
		else if(i.contains("Blu Team"))
			logo=R.drawable.blueteam_new;
		else if(i.matches("SC Flegreo"))
			logo=R.drawable.flegro;
		else
			logo=0;
		// Returns 0, which is not a drawable id, when nothing matches; the default set at the top
		// never survives to here. Callers need to handle 0 before using it as an image resource.
		return logo;
	}
}
