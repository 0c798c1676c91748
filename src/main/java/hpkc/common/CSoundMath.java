/*
 * Random number generators for several probability laws, all built on Math.random, mostly through
 * unirand. Most loop, redrawing until the result falls in the wanted range and avoiding zero. Two
 * helpers round doubles to 4 decimals, one of them as text without exponent notation.
 */
package hpkc.common;

/**
 * Générateurs aléatoires selon diverses lois de probabilités.
 */
public class CSoundMath {
private static double weiMax;
public CSoundMath() {
	super();
}
/**
 * Negative coefficients give 1.0. Otherwise x = r1^(1/a) and y = r2^(1/b) are drawn until x+y <=
 * 1, and x/(x+y) is returned. With a = b = 1, x = 0.3 and y = 0.5 give 0.375.
 */
public static double betarand(double pA,double pB) {
 double r1=0.0, r2=0.0;
 if (pA < 0.0 || pB < 0.0) return 1.0;
 // on recommence jusqu'à 0 < x < 1
 while (true) {
  // pour eviter un tirage nul
  while ((r1 = unirand()) == 0);
  while ((r2 = unirand()) == 0);
  double x = Math.pow(r1,(1.0/pA));
  double y = Math.pow(r2,(1.0/pB));
  if (x+y > 1.0) continue;
  return (x/(x+y));
 }
}
public static double biexprand(double pRange) {
 double x;
 double y;
 // Ranges outside 1e-5 to 1e4 give 1.0. Otherwise r above 1 takes the negative log branch and r
 // below 1 the positive one, and y = (x/21+1)/2 maps the result around 0.5.
 if (pRange < 1.0e-5 || pRange > 10000.0) return 1.0;
 // on recommence jusqu'à 0 < x < 1
 while (true) {
  double r = 2.0*unirand();
  if (r != 0.0 && r != 2.0) {
   if (r > 1.0) x = -Math.log((2.0-r)*pRange); // exprand
   else x = Math.log(r*pRange);
   y = (x/21.0+1.0)/2.0;
   if (y != 0.0) return y;
  }
 }
}
/**
 * r = 0.5 is skipped because tan(pi/2) is unbounded. Only x in (-1, 1] is kept, so the result
 * (1+x)/2 lies in (0, 1].
 */
public static double cauchrand(double pRange) {
 double range = pRange/318.3;
 // on recommence jusqu'à -1 <= x < 1
 while (true) {
  double r = unirand();
  if (r == 0.5) continue;
  double x = range*Math.tan(Math.PI*r);
  if (x > 1.0 || x <= -1.0) continue;
  return (1.0+x)/2.0;
 }
}
public static double exprand(double pRange) {
 double x = 0.0;

 if (pRange < 1.0e-5 || pRange > 10000.0) return 1.0;
 // pRange cancels in the formula below, so x = -ln(r)/ln(100000); for example, r = 0.1 gives about
 // 0.2.
 double lsum = -Math.log(pRange);
 double range = (-Math.log(1.0e-5*pRange)-lsum);
 // on recommence jusqu'à 0 < x < 1
 while (true) {
  double r = unirand();
  if (r != 0.0) {
   x = (-Math.log(r*pRange)-lsum)/range;
   if (x != 0.0) return x;
  }
 }
}
public static double gaussrand(double pRange) {
 // The sum of 12 uniform draws has mean 6, so s-6 is centred on zero. It is scaled by sig and
 // shifted so the result centres on 0.5.
 double sig = pRange/3.83;
 double s = 0.0;
 int    n = 12;

 // on recommence jusqu'à 0 < x < 1
 while (true) {
  s += unirand();
  if (--n == 0) {  // order
   double x = (1+sig*(s-6.0))/2.0;
   if (x != 0.0)
    return x;
  }
 }
}
/**
 * The smaller of two uniform draws favours low values, with density falling linearly toward 1.
 */
public static double linrand() {
 double min;
 // on recommence jusqu'à 0 < x < 1
 while (true) {
  double num1 = unirand();
  double num2 = unirand();
  if (num1 <= num2) min = num1; else min = num2;
  if (min == 0.0) continue;
  break;
 }
 return min;
}
/**
 * The larger of two uniform draws favours high values, mirroring linrand.
 */
public static double linrandPlus() {
 double min;
 // on recommence jusqu'à 0 < x < 1
 while (true) {
  double num1 = unirand();
  double num2 = unirand();
  if (num1 >= num2) min = num1; else min = num2;
  if (min == 0.0) continue;
  break;
 }
 return min;
}
/**
 * Positive half of the Cauchy law. r = 1 is skipped because tan(pi/2) is unbounded, and results
 * above 1 or equal to 0 are redrawn.
 */
public static double pcauchrand(double pRange) {
 double range = pRange/318.3;
 while (true) {
  double r = unirand();
  if (r == 1.0) continue;
  double x = range*Math.tan((Math.PI/2)*r);
  if (x > 1.0 || x == 0) continue;
  return x;
 }
}
public static double roundAsDouble(double pD) {
	
	// BigDecimal takes the exact binary value of pD before rounding half up to 4 places, for
	// example 2.71828 gives 2.7183.
	java.math.BigDecimal bd = new java.math.BigDecimal(pD);
	bd = bd.setScale(4, java.math.BigDecimal.ROUND_HALF_UP);
	return bd.doubleValue();

}
/**
 * Arrondit à 4 décimales et développe une notation exponentielle négative
 * en écriture décimale.
 */
public static String roundAsString(double pD) {
	String lString;
	try {

		// String.valueOf uses exponent notation for small magnitudes. For "5.0E-4" the loop writes
		// "0." and three zeros, then copies the digit 5 before the point, giving "0.0005". A
		// leading minus sign is skipped while copying and added back in front.
		lString =  String.valueOf(roundAsDouble(pD));
		int lPosPoint = lString.indexOf("E-");
		int lCount;
		if (lPosPoint != -1) {
			int lExposant = Integer.parseInt(lString.substring(lPosPoint+2));
			char lRetour[] = new char[16];
			lRetour[0] = '0';lRetour[1]='.';
			for (lCount = 0;lCount < lExposant-1;lCount++) {
				lRetour[lCount+2] = '0';
				}
			lCount += 2;
			int lPosUn = lString.indexOf(".");
			int lSigne = lString.startsWith("-") ? 1 : 0;
			if (lPosPoint != -1) {
				char lMantisse[] = lString.toCharArray();
				for (int lBoucle = lSigne;lBoucle < lPosUn;lBoucle++,lCount++) {
					lRetour[lCount] = lMantisse[lBoucle];
					}
				}
			return (lSigne == 1 ? "-" : "") + new String(lRetour,0,lCount);
			}
		else
			return lString;
	}catch (java.lang.NumberFormatException pE) {
		return "Number format error";
		}

}
/**
 * The mean of two uniform draws has a triangular density peaking at 0.5.
 */
public static double trirand() {
 // on recommence jusqu'à 0 < x < 1
 while (true) {
  double h1  =  (Math.random() + Math.random())/2.0;
  if (h1 != 0.0) return (h1);
 }
}
public static double unifrand(double pRange) {
 return (pRange*unirand());
}
public static double unirand() {
 return (Math.random());
}
/**
 * Uses the inverse of the Weibull distribution function, x = a * (ln(1/(1-r)))^(1/b). Negative b
 * gives 1.0, and results above 1 or equal to 0 are redrawn.
 */
public static double weibrand(double pA, double pB) {
 if (pB < 0.0) return 1.0;
 while (true) {
  double r = unirand();
  if (r != 0.0 && r != 1.0) {
   double x = pA*Math.pow(Math.log(1.0/(1.0-r)), (1.0/pB));
   if (x > 1.0 || x == 0.0) continue;
   return x;
  }
 }
}
}
