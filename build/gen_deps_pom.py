#!/usr/bin/env python3
"""Writes the flat dependency list (flat-deps.txt, made by resolve_deps.py) into the root pom.xml
between its BEGIN/END FLAT DEPENDENCIES markers."""
import os, re
here = os.path.dirname(os.path.abspath(__file__))
rows = []
for line in open(os.path.join(here, "flat-deps.txt")):
    g, a, v, t = line.strip().split(":")
    typ = "<type>aar</type>" if t == "aar" else ""
    rows.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}"
                f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
pom = os.path.join(here, "..", "pom.xml")
text = open(pom).read()
text = re.sub(r"(<!-- BEGIN FLAT DEPENDENCIES -->\n).*?(\n?\s*<!-- END FLAT DEPENDENCIES -->)",
              lambda m: m.group(1) + "\n".join(rows) + "\n" + m.group(2).lstrip("\n"), text, flags=re.S)
open(pom, "w").write(text)
