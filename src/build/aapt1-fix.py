#!/usr/bin/env python3
"""Rewrites an unzipped AAR's res/ into what Debian's aapt 1 reads, keeping its meaning:
<id name=".."/> becomes <item type="id" name=".."/>; <macro> entries (aapt 2 only) are inlined where
@macro/.. names them; an attr named twice in one declare-styleable is kept once, and a framework attr is named without a format;
an id that a layout names before its declaration (@id/..) is declared there (@+id/..)."""
import os, re, sys

res = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
macro = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
macros = {}
texts = {}
for path in files:
    with open(path, encoding="utf-8") as f:
        texts[path] = f.read()
    if "/values" in path:
        for name, value in macro.findall(texts[path]):
            macros[name] = value.strip()


def dedupe(match):
    seen, out = set(), []
    for line in match.group(0).split("\n"):
        attr = re.search(r'<attr (?:format="[^"]*" )?name="([^"]+)"(?: format="[^"]*")?\s*/>', line)
        if attr and attr.group(1) in seen:
            continue
        if attr:
            seen.add(attr.group(1))
        out.append(line)
    return "\n".join(out)


for path, text in texts.items():
    new = text
    if "/values" in path:
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', new)
        new = macro.sub("", new)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
        new = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, new, flags=re.S)
    else:
        new = new.replace('"@id/', '"@+id/')
    for _ in range(3):
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)
